/*
 * Shows the backup-import screen: onCreate inflates the view binding, turns on edge-to-edge
 * drawing and gives the insets, toolbar navigation and import button to handler objects that hold
 * the activity or binding. A document picker is registered as importLauncher, and its result goes
 * to ActivityEventHandler with code 9.
 */
package io.elmelix.mio;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.elmelix.mio.databinding.ActivityImportBackupBinding;

import app.ui2.ActivityEventHandler;
import app.ui2.ImportBackupClickListener;

public class ImportBackupActivity extends AppCompatActivity {

    public static final int defaultCode;

    public ActivityImportBackupBinding binding;

    /**
     * Registered in a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires; the String[] passed at launch is the list of MIME types
     * OpenDocument offers.
     */
    public final ActivityResultLauncher<String[]> importLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.OpenDocument(),
                    new ActivityEventHandler(9, this)
            );

    static {
        defaultCode = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImportBackupBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(10, binding));
        binding.toolbar.setNavigationOnClickListener(new ImportBackupClickListener(this, 0));
        binding.btnImport.setOnClickListener(new ImportBackupClickListener(this, 1));
    }
}
