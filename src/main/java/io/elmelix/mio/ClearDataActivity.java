/*
 * Builds the clear-data screen: inflates the view binding, enables edge-to-edge drawing, and
 * passes the binding to a CallbackAdapter for window insets. Toolbar navigation and the clear-all
 * button go to ClearDataClickListener with arguments 0 and 1. The binding stays a local variable,
 * so only those helpers keep a reference to it.
 */
package io.elmelix.mio;

import app.ui.callbacks.CallbackAdapter;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.elmelix.mio.databinding.ActivityClearDataBinding;

import app.ui2.ClearDataClickListener;

public class ClearDataActivity extends AppCompatActivity {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityClearDataBinding binding = ActivityClearDataBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new CallbackAdapter(26, binding));

        binding.toolbar.setNavigationOnClickListener(new ClearDataClickListener(this,0));
        binding.btnClearAll.setOnClickListener(new ClearDataClickListener(this,1));

    }
}
