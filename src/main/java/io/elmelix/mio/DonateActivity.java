/*
 * Shows the donation screen: inflates its binding, enables edge-to-edge drawing, and sets the
 * content. It then attaches a window-inset listener and a toolbar navigation listener, each built
 * from an integer code. It sets up no other listeners and keeps no fields of its own.
 */
package io.elmelix.mio;

import app.ui.callbacks.ClickDispatcher;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.elmelix.mio.databinding.ActivityDonateBinding;

import app.ui2.ActivityEventHandler;

public class DonateActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDonateBinding binding = ActivityDonateBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(5, binding));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(17, this));
    }
}
