/*
 * Builds the screen for creating a forum section: inflates the view binding, turns on edge-to-edge
 * drawing, and shows the layout. It then hands window-inset handling, toolbar navigation and the
 * submit button to callback objects, each built from an integer code plus this activity, the
 * binding, or both. The activity keeps no state of its own.
 */
package io.elmelix.mio;

import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.ClickDispatcher2;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.elmelix.mio.databinding.ActivityCreateForumSectionBinding;

import app.ui2.ActivityEventHandler;

public class CreateForumSectionActivity extends AppCompatActivity {
    public static final int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCreateForumSectionBinding binding = ActivityCreateForumSectionBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(0, binding));
        
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(13, this));
        
        binding.btnSubmit.setOnClickListener(new ClickDispatcher2(4, this, binding));
    }
}
