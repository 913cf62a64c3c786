/*
 * Lists crash logs in a RecyclerView and shares them. onCreate sets up the adapter with an empty
 * entry list and a PluginManager listener, connects pull-to-refresh and the export button, then
 * calls loadCrashLogs. That method hides the empty message and the export button before starting a
 * DispatchTask on a new thread. shareLogs turns files into content URIs and opens a share chooser.
 */
package io.elmelix.mio;

import app.ui.callbacks.DispatchTask;
import app.ui.callbacks.PluginManager;
import app.ui.callbacks.CallbackAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.elmelix.mio.databinding.ActivityCrashLogBinding;

import java.io.File;
import java.util.ArrayList;

import app.ui2.CrashLogClickListener;

import app.ui3.CrashLogAdapter;

public class CrashLogActivity extends AppCompatActivity {
    public static final int defaultFlag;

    public CrashLogAdapter adapter;

    public ActivityCrashLogBinding binding;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrashLogBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new CallbackAdapter(29, binding));
        binding.toolbar.setNavigationOnClickListener(new CrashLogClickListener(this,0));
        CrashLogAdapter crashLogAdapter = new CrashLogAdapter();
        // The entry list is set before the adapter is attached to the RecyclerView below.
        crashLogAdapter.entries = new ArrayList<>();
        adapter = crashLogAdapter;
        crashLogAdapter.listener = new PluginManager(18, this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new CallbackAdapter(28, this));
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.fabExport.setOnClickListener(new CrashLogClickListener(this,1));

        loadCrashLogs();
    }

    public final void loadCrashLogs() {
        binding.tvEmpty.setVisibility(View.GONE);
        binding.fabExport.setVisibility(View.GONE);
        // A new Thread is started on each call, so the DispatchTask runs off the main thread.
        new Thread(new DispatchTask(14, this)).start();
    }


    public final void shareLogs(ArrayList<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : files) {
            // The authority is the package name plus ".fileprovider", e.g.
            // io.elmelix.mio.fileprovider; it must match a FileProvider declared for the app, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", f);
            uris.add(uri);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("text/plain");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // The read grant lets the chosen app open the content URIs; an empty file list still sends
        // an intent, just with no streams.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "分享崩溃日志"));
    }

}
