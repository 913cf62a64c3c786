/*
 * Password recovery screen. After the layout, edge-to-edge and inset setup, it wires toolbar
 * navigation to a ClickDispatcher. btnForgotPass and btnGetCode each get a
 * ForgotPasswordClickListener sharing this activity and binding, differing only by the code 0 or
 * 1. requestClient and logTag are public final fields on the activity those listeners receive.
 */
package io.elmelix.mio;

import api.ApiClientProvider;

import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.PluginManager;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.elmelix.mio.databinding.ActivityForgotPasswordBinding;

import app.ui2.ForgotPasswordClickListener;
import app.ui2.ActivityEventHandler;

public class ForgotPasswordActivity extends AppCompatActivity {
    public static final int NONE = 0;
    /**
     * Shared client from ApiClientProvider, created with the activity; nothing in onCreate uses it
     * directly.
     */
    public final PluginManager requestClient = ApiClientProvider.getInstance();
    public final String logTag = "ForgotPasswordActivity";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityForgotPasswordBinding binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(6, binding));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(18, this));
        binding.btnForgotPass.setOnClickListener(new ForgotPasswordClickListener(this, binding, 0));
        binding.btnGetCode.setOnClickListener(new ForgotPasswordClickListener(this, binding, 1));
    }
}
