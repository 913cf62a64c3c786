/*
 * Complaint/report screen that only sets up its layout: it inflates the binding, enables
 * edge-to-edge, hands window insets to an ActivityEventHandler holding the binding, and routes the
 * toolbar's navigation click to a ClickDispatcher holding this activity.
 */
package io.elmelix.mio;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.ui.callbacks.ClickDispatcher;

import io.elmelix.mio.databinding.ActivityReportBinding;

import app.ui2.ActivityEventHandler;

/** 投诉举报页面 */
public class ReportActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) { // 重写安卓生命周期_创建阶段方法。
        super.onCreate(savedInstanceState); // 调用父类原生框架的初始化逻辑。
        ActivityReportBinding binding = ActivityReportBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this); // 全面屏沉浸式适配。
        setContentView(binding.getRoot()); // 渲染视图绑定布局。
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(18, binding));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(24, this)); // 绑定组件点击交互事件。
    }
}
