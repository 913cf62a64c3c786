/*
 * Login screen: onCreate connects the login, register and forgot-password buttons to
 * LoginClickListener with codes 2, 0 and 1, and sends window insets to a LoginFailureCallback
 * holding the activity. setLoading and showError are public so code outside the class can change
 * the form's state. presenter is a PluginManager from ApiClientProvider, created once per activity
 * instance.
 */
package io.elmelix.mio;

import api.ApiClientProvider;

import app.ui.callbacks.PluginManager;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.elmelix.mio.databinding.ActivityLoginBinding;

import app.ui2.LoginClickListener;
import app.ui2.LoginStateRunnable;
import app.ui2.LoginFailureCallback;

public class LoginActivity extends AppCompatActivity {

    public static final int defaultCode;

    public ActivityLoginBinding binding;
    public final PluginManager presenter = ApiClientProvider.createPluginManager();

    static {
        defaultCode = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new LoginFailureCallback(this));

        binding.btnLogin.setOnClickListener(new LoginClickListener(this, 2));
        binding.btnRegister.setOnClickListener(new LoginClickListener(this, 0));
        binding.btnForgotPassword.setOnClickListener(new LoginClickListener(this, 1));
    }

    /**
     * One flag drives every control: true disables both buttons, the forgot-password link and both
     * text fields and shows the progress indicator, and false reverses all of it, so the form
     * cannot be edited or resubmitted while a request is running.
     */
    public final void setLoading(boolean loading) {
        binding.btnLogin.setEnabled(!loading);
        binding.btnRegister.setEnabled(!loading);
        binding.btnForgotPassword.setEnabled(!loading);
        binding.editAccount.setEnabled(!loading);
        binding.editPassword.setEnabled(!loading);
        if (loading) {
            binding.progressLogin.show();
        } else {
            binding.progressLogin.hide();
        }
    }

    /**
     * The message is written and made visible at once. LoginStateRunnable with code 2 is posted on
     * textError's queue and runs on the UI thread about 50 ms later.
     */
    public final void showError(String message) {
        binding.textError.setText(message);
        binding.textError.setVisibility(View.VISIBLE);
        binding.textError.postDelayed(new LoginStateRunnable(this, 2), 50);
    }
}
