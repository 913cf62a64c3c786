/*
 * Shows a permission guide fetched from the server and rendered as markdown. onCreate hides the
 * scroll view, creates a Markwon instance and sends a single request; the result listener gets the
 * activity, binding and Markwon, and the failure path gets the activity and binding. Toolbar
 * navigation goes to ClickDispatcher with code 22, and window insets go to ActivityEventHandler
 * with code 15.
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

import io.elmelix.mio.databinding.ActivityPermissionGuideBinding;

import app.log.HttpClient;

import app.api.Endpoints;

import app.ui2.ActivityEventHandler;

import io.noties.markwon.Markwon;

public class PermissionGuideActivity extends AppCompatActivity {

    public static final int defaultCode;

    public final PluginManager presenter = ApiClientProvider.createPluginManager();

    static {
        defaultCode = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a local variable, so after onCreate returns only the views and the request's
        // listeners hold the binding.
        ActivityPermissionGuideBinding binding =
                ActivityPermissionGuideBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(),
                new ActivityEventHandler(15, binding));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(22, this));

        Markwon manager = c_2.createMarkwon(this);

        // Hidden until content is handled; nothing in this class shows the scroll view again.
        binding.scrollView.setVisibility(View.GONE);

        // Builds the URL of the endpoint at index 15 and hands it to createRequest. Both
        // listeners share code 7, and only the result listener gets the markdown manager.
        String builder = HttpClient.getInstance().request(Endpoints.getEndpoints()[15]).execute();
        // The string returned by execute() is treated as the request URL, and the request comes
        // from this activity's own presenter.
        PluginManager request = presenter.createRequest(builder);
        request.setResultListener(new CallbackDispatcher(this, binding, 7, manager));
        request.setCallback(new UiEventDispatcher(7, this, binding));
        // Both listeners are attached before the request is sent, so either path can receive the
        // reply.
        request.execute();
    }
}
