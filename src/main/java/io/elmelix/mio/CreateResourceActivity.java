/*
 * Shows the resource-creation screen: inflates its binding, enables edge-to-edge drawing, and sets
 * the content. It then attaches a window-inset listener and a toolbar navigation listener, each
 * built from an integer code. No other listeners or fields are set up; the binding is a local
 * variable handed only to the inset listener.
 */
package io.elmelix.mio;

import app.ui.callbacks.ClickDispatcher;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.elmelix.mio.databinding.ActivityCreateResourceBinding;

import app.ui2.ActivityEventHandler;

public class CreateResourceActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCreateResourceBinding binding = ActivityCreateResourceBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(2, binding));
        
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(14, this));
    }
}
