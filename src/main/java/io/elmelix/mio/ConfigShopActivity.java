/*
 * Builds the config shop screen: inflates the view binding, enables edge-to-edge drawing, and
 * gives window-inset handling to a CallbackAdapter holding the binding. Toolbar navigation clicks
 * go to a ClickDispatcher with code 12, and no other view is wired up here.
 */
package io.elmelix.mio;

import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.CallbackAdapter;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.elmelix.mio.databinding.ActivityConfigShopBinding;

public class ConfigShopActivity extends AppCompatActivity {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityConfigShopBinding binding = ActivityConfigShopBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new CallbackAdapter(27, binding));

        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(12, this));

    }
}
