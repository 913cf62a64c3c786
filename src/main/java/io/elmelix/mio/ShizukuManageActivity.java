/*
 * Shizuku control panel: onCreate registers a state listener with the ShizukuHelper singleton,
 * wires the install, grant, test-connection and key-mapping buttons, and sets the status card from
 * the helper's running and granted flags. While isRecordingKeys is set, dispatchKeyEvent swallows
 * each key event and queues it as {keyCode, action, metaState}; the describe and contains methods
 * read that queue back. onDestroy tears the helper down only when the floating window service is
 * not running.
 */
package io.elmelix.mio;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.log.AppLogger;

import io.elmelix.mio.databinding.ActivityShizukuManageBinding;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.shizuku.ShizukuHelper;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.ui2.ActivityEventHandler;
import app.ui2.ClickHandler;
import listener.ShizukuActionListener;
import app.ui2.ShizukuStateListener;

import okio.a_2;

import rikka.shizuku.Shizuku;

/**
 * Shizuku 管理面板
 */
public class ShizukuManageActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public volatile boolean isRecordingKeys = false;
    /** 已记录的按键：{keyCode, action, metaState} */
    public final ConcurrentLinkedQueue<int[]> keyEvents = new ConcurrentLinkedQueue<>();
    public ActivityShizukuManageBinding binding;
    /** ShizukuHelper holds its callback weakly, so the screen keeps it. */
    public ShizukuStateListener shizukuListener;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // While recording, every key, Back included, is consumed by returning true and never
        // reaches the default dispatch or any view.
        if (isRecordingKeys) {
            int keyCode = event.getKeyCode();
            int action = event.getAction();
            int metaState = event.getMetaState();
            String keyName;
            try {
                // keyCodeToString gives a symbolic name such as KEYCODE_VOLUME_UP for code 24; if
                // it throws, the decimal code is used instead.
                keyName = KeyEvent.keyCodeToString(keyCode);
            } catch (Exception e) {
                keyName = String.valueOf(keyCode);
            }
            // Action 0 is ACTION_DOWN and prints ↓; any other action prints ↑. An event with shift
            // held logs meta=0x1.
            AppLogger.debug("ShizukuManage", "dispatchKeyEvent: "
                    + keyName + (action == 0 ? "\u2193" : "\u2191")
                    + " meta=0x" + Integer.toHexString(metaState));
            keyEvents.add(new int[]{keyCode, action, metaState});
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.debug("ShizukuManage", "onCreate");
        binding = ActivityShizukuManageBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(23, this));

        // 返回键
        binding.toolbar.setNavigationOnClickListener(new ShizukuActionListener(this, 0));

        // 初始化 ShizukuHelper
        AppLogger.debug("ShizukuManage", "Initializing ShizukuHelper");
        // The listener is stored in the field in the same expression that passes it to init, and
        // init runs before updateInitialStatus reads the helper's state.
        ShizukuHelper.getInstance().init(shizukuListener = new ShizukuStateListener(this));

        // 安装 Shizuku
        binding.btnInstallShizuku.setOnClickListener(new ShizukuActionListener(this, 1));

        // 授权按钮
        binding.btnGrantPermission.setOnClickListener(new ClickHandler(1));

        // 测试连接
        binding.btnTestConnection.setOnClickListener(new ShizukuActionListener(this, 2));

        // 测试键位映射
        binding.btnTestKeyMapping.setOnClickListener(new ShizukuActionListener(this, 3));

        updateInitialStatus();
    }

    /** 根据 Shizuku 状态初始化 UI */
    private void updateInitialStatus() {
        ShizukuHelper helper = ShizukuHelper.getInstance();
        boolean running = helper.isRunning();
        boolean granted = helper.isGranted();
        AppLogger.debug("ShizukuManage", "updateInitialStatus: running=" + running
                + " granted=" + granted + " serviceBound=" + helper.isServiceBound());

        // Three outcomes: not running shows the install card and disables the actions; running
        // without permission hides the card and keeps the actions disabled, leaving the grant
        // button as it is; running and granted also disables the grant button with an
        // already-granted label.
        if (running) {
            setStatusText("运行中");
            binding.cardInstall.setVisibility(View.GONE);
            if (granted) {
                binding.btnGrantPermission.setText("已授权");
                binding.btnGrantPermission.setEnabled(false);
                setActionsEnabled(true);
            } else {
                setActionsEnabled(false);
            }
        } else {
            setStatusText("未运行");
            binding.cardInstall.setVisibility(View.VISIBLE);
            setActionsEnabled(false);
        }

        // 显示版本（失败不影响功能）
        try {
            // Reading the version can throw, so the label falls back to an unknown-version text
            // and the exception is passed on with a message prefix and this screen's tag; the
            // status set above is unaffected.
            String ver = "版本:" + Shizuku.getVersion();
            binding.tvShizukuVersion.setText(ver);
            AppLogger.debug("ShizukuManage", ver);
        } catch (Exception e) {
            binding.tvShizukuVersion.setText("版本:未知");
            a_2.ぷlтăΉ(e, new StringBuilder("Failed to get Shizuku version: "), "ShizukuManage");
        }
    }

    public final void setActionsEnabled(boolean enabled) {
        binding.btnTestConnection.setEnabled(enabled);
        // The connection button's label changes with its state, while the key-mapping button only
        // changes its enabled state and keeps its text.
        binding.btnTestConnection.setText(enabled ? "测试" : "未授权");
        binding.btnTestKeyMapping.setEnabled(enabled);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLogger.debug("ShizukuManage", "onDestroy");
        // 仅当悬浮窗服务未运行时才销毁
        if (!FloatingWindowService.serviceRunning) {
            ShizukuHelper.getInstance().destroy();
        }
    }

    /** 设置状态文本 */
    public final void setStatusText(String text) {
        binding.tvShizukuStatus.setText(text);
    }

    public final String describeKeyEvents() {
        StringBuilder sb = new StringBuilder();
        // Iterating a ConcurrentLinkedQueue does not throw if events are added meanwhile. A
        // volume-up press and release yields KEYCODE_VOLUME_UP↓ KEYCODE_VOLUME_UP↑, an empty queue
        // gives an empty string, and trim removes the trailing space.
        for (int[] ev : keyEvents) {
            String keyName;
            try {
                keyName = KeyEvent.keyCodeToString(ev[0]);
            } catch (Exception e) {
                keyName = String.valueOf(ev[0]);
            }
            sb.append(keyName).append(ev[1] == 0 ? "\u2193" : "\u2191").append(" ");
        }
        return sb.toString().trim();
    }

    public final boolean containsKeyEvent(int keyCode, int action) {
        // A linear scan that ignores metaState and returns at the first event with the same code
        // and action.
        for (int[] ev : keyEvents)
            if (ev[0] == keyCode && ev[1] == action) return true;
        return false;
    }

    public final String describeKeyEventsWithMeta() {
        // Unlike describeKeyEvents, an empty queue returns a fixed no-events message, and each
        // entry adds its metaState in hex, so pressing A with shift held reads KEYCODE_A↓[1].
        if (keyEvents.isEmpty()) return "无事件收到";
        StringBuilder sb = new StringBuilder();
        for (int[] ev : keyEvents) {
            String keyName;
            try {
                keyName = KeyEvent.keyCodeToString(ev[0]);
            } catch (Exception e) {
                keyName = String.valueOf(ev[0]);
            }
            sb.append(keyName).append(ev[1] == 0 ? "\u2193" : "\u2191")
                    .append("[").append(Integer.toHexString(ev[2])).append("] ");
        }
        return sb.toString().trim();
    }

    public final void showResultDialog(String msg, boolean success) {
        // A null message shows a fixed unknown-error text; the button has no listener, so it only
        // dismisses the dialog.
        new MaterialAlertDialogBuilder(this)
                .setTitle(success ? "测试成功" : "测试失败")
                .setMessage(msg != null ? msg : "未知错误")
                .setPositiveButton("确定", null)
                .show();
    }
}
