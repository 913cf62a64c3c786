/*
 * Hosts the main screen: a navigation host fragment driven by a bottom navigation bar. The root's
 * window insets and the toolbar's menu items are each handled by a HomeMenuListener holding this
 * activity. Setup runs only if the activity is not already finishing or destroyed.
 */
package io.elmelix.mio;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import io.elmelix.mio.databinding.ActivityHomeBinding;

import app.ui2.HomeMenuListener;

public class HomeActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ActivityHomeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When onCreate is reached while finishing or destroyed, binding stays null and no content
        // is set.
        if(!isFinishing()&&!isDestroyed()) {
            binding = ActivityHomeBinding.inflate(getLayoutInflater());
            EdgeToEdge.enable(this);
            setContentView(binding.getRoot());
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new HomeMenuListener(this));
            // Must run after setContentView so the layout's navHostFragment exists; if it were
            // missing, the cast gives null and getNavController throws NullPointerException.
            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.navHostFragment);
            NavController navController = navHostFragment.getNavController();
            // Keeps the bottom bar's selected item in step with the current destination and
            // navigates when an item is tapped.
            NavigationUI.setupWithNavController(binding.bottomNavigation, navController);
            binding.toolbar.setOnMenuItemClickListener(new HomeMenuListener(this));
        }
    }
}
