/*
 * Loads help text from the server and shows it. onCreate builds a Markwon instance, hides the
 * scroll view, then requests path 13 from Endpoints.paths(). The result listener receives this
 * activity, the binding and the Markwon instance. A separate UiEventDispatcher, also given the
 * activity and binding, handles the other callback.
 */
package io.elmelix.mio;

import api.ApiClientProvider;

import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.CallbackDispatcher;
import app.ui.callbacks.UiEventDispatcher;
import app.ui.callbacks.PluginManager;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import app.log.HttpClient;

import app.api.Endpoints;

import io.elmelix.mio.databinding.ActivityHelpBinding;

import app.ui2.ActivityEventHandler;

import io.noties.markwon.Markwon;

public class HelpActivity extends AppCompatActivity {
    public static final int defaultCode = 0;
    public final PluginManager requestClient = ApiClientProvider.getInstance();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelpBinding binding = ActivityHelpBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(8, binding));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(20, this));

        // fetch help info from server
        Markwon keyStore = c_2.createMarkwon(this);

        // Hidden before the request starts; nothing in onCreate makes it visible again.
        binding.scrollView.setVisibility(View.GONE);
        String helpUrl = HttpClient.getInstance()
                .newRequest(Endpoints.paths()[13])
                .build();
        PluginManager client = requestClient.createRequest(helpUrl);
        client.setResultListener(new CallbackDispatcher(this, binding, 4, keyStore));
        client.setCallback(new UiEventDispatcher(5, this, binding));
        client.execute();
    }

}
