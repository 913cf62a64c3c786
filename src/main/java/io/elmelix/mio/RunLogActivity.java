/*
 * Run-log viewer: it shows log entries in a RecyclerView through a LogAdapter whose entries list
 * starts empty, and fills it from a background thread started by loadLogs. Pull-to-refresh and the
 * toolbar and export buttons are wired to listeners built with this activity, and onCreate ends by
 * triggering the first load.
 */
package io.elmelix.mio;

import app.ui3.LogAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.elmelix.mio.databinding.ActivityRunLogBinding;

import java.util.ArrayList;

import app.ui2.ActivityEventHandler;
import app.ui2.RunLogClickListener;
import app.ui2.RunLogLoader;

/** 运行日志面板 */
public class RunLogActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public LogAdapter adapter;
    public ActivityRunLogBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRunLogBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this); // 全面屏沉浸式适配。
        setContentView(binding.getRoot()); // 渲染视图绑定布局。

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(21, binding));

        binding.toolbar.setNavigationOnClickListener(new RunLogClickListener(this, 0)); // 绑定组件点击交互事件。

        adapter = new LogAdapter();
        // The adapter is given an empty list rather than a null one before it is attached to the
        // RecyclerView.
        adapter.entries = new ArrayList<>();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(new ActivityEventHandler(20, this));
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        binding.fabExport.setOnClickListener(new RunLogClickListener(this, 1)); // 绑定组件点击交互事件。

        loadLogs();
    }

    public final void loadLogs() {
        // The empty-state text and the export button are both hidden before loading starts; each
        // call spawns a new thread and neither waits for nor stops one already running.
        binding.tvEmpty.setVisibility(View.GONE);
        binding.fabExport.setVisibility(View.GONE);
        // 在后台线程中加载
        new Thread(new RunLogLoader(this, 0)).start();
    }

}
