/*
 * Builds the backup screen: inflates the view binding, turns on edge-to-edge drawing, and hands
 * window-inset handling to a CallbackAdapter that receives the binding. It then wires the
 * toolbar's navigation icon and the export button to BackupClickListener instances, which are told
 * apart by their second argument, 0 or 1.
 */
package io.elmelix.mio;

import app.ui.callbacks.CallbackAdapter;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.elmelix.mio.databinding.ActivityBackupBinding;

import app.ui2.BackupClickListener;

public class BackupActivity extends AppCompatActivity {
    public static final int defaultFlag;

    public ActivityBackupBinding binding;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBackupBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new CallbackAdapter(24, binding));

        binding.toolbar.setNavigationOnClickListener(new BackupClickListener(this,0));
        binding.btnExport.setOnClickListener(new BackupClickListener(this,1));

    }
}
