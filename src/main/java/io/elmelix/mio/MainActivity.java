/*
 * Welcome screen that checks the server and app version, then sends the user on. onCreate builds
 * four ConditionBox status cards from the binding and calls fetchVersionInfo(0), which either
 * fails at once when offline or starts ApkVerifyTask on a background thread. waitAndProceed sleeps
 * on that thread and then posts ApkVerifyTask back to the UI thread. showUpdateDialog renders
 * whatever dialogTitle, description, changelog, apkSize and minSystemVersion hold when it runs,
 * and forceUpdate decides whether the dialog can be dismissed. autoLogin replays saved credentials
 * or goes straight to navigateNext, which opens the home, login or agreement screen.
 */
package io.elmelix.mio;

import api.ApiClientProvider;

import app.ui.callbacks.PluginManager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;

import widget.ConditionBox;

import io.elmelix.mio.databinding.ActivityMainBinding;
import io.elmelix.mio.utils.DataManage;

import registry.Registry;

import app.holder.BundleUtils;

import app.log.AppLogger;
import app.log.HttpClient;

import http.HttpRequestBuilder;

import app.api.Endpoints;

import app.ui2.MainActivityCallbacks;
import app.ui2.MainErrorTask;
import app.ui2.ApkVerifyTask;
import app.ui2.UpdateDialogListener;
import app.ui2.ViewAnimations;

import io.noties.markwon.Markwon;

import java.util.HashMap;

/**
 * 欢迎页面：版本检测和流程控制
 */
public class MainActivity extends AppCompatActivity {

    public static final int RESERVED;

    public ActivityMainBinding binding;
    public final PluginManager presenter = ApiClientProvider.createPluginManager();

    // ==================== 状态卡片 ====================
    public ConditionBox serverStatus;
    public ConditionBox checkStatus;
    public ConditionBox userStatus;
    public ConditionBox updateStatus;

    /**
     * Registered in a field initializer so the launcher exists before the activity starts;
     * navigateNext launches it, and the agreement screen's result goes to MainActivityCallbacks
     * with code 5.
     */
    public final ActivityResultLauncher<Intent> agreementLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new MainActivityCallbacks(this, 5)
            );

    public String statusMessage;
    /**
     * When true, the update dialog has no Cancel button and cannot be dismissed, and onResume
     * offers it again until it has been shown.
     */
    public boolean forceUpdate = false;
    /**
     * Set to true just before the dialog is built and never reset in this class, so each activity
     * instance shows the update dialog at most once.
     */
    public boolean updateDialogShown = false;
    public String dialogTitle;
    public String description;
    public String changelog;
    public String apkSize;

    public String minSystemVersion;

    static {
        RESERVED = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        // Each ConditionBox below groups the icon, progress bar, text and card of one status row,
        // so later steps update a row through a single object.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new MainActivityCallbacks(this, 0));

        // 初始化状态卡片
        serverStatus = new ConditionBox(binding.statusIconServer, binding.statusProgressServer,
                binding.statusTextServer, binding.statusCardServer);
        checkStatus = new ConditionBox(binding.statusIconCheck, binding.statusProgressCheck,
                binding.statusTextCheck, binding.statusCardCheck);
        userStatus = new ConditionBox(binding.statusIconUser, binding.statusProgressUser,
                binding.statusTextUser, binding.statusCardUser);
        updateStatus = new ConditionBox(binding.statusIconUpdate, binding.statusProgressUpdate,
                binding.statusTextUpdate, binding.statusCardUpdate);

        // 服务器卡片立即显示校验中
        serverStatus.setMessage("校验中");

        // The first attempt starts with retryCount 0, and the count is passed on to ApkVerifyTask.
        fetchVersionInfo(0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Offers a forced update again each time the activity returns to the foreground.
        // showUpdateDialog returns early without setting updateDialogShown when the activity is
        // finishing or destroyed, so a later resume can still show it.
        if (forceUpdate && !updateDialogShown) {
            showUpdateDialog();
        }
    }

    // ==================== 版本检测 ====================

    public final void fetchVersionInfo(int retryCount) {
        // 检查网络是否可用
        if (!Endpoints.isNetworkAvailable(this)) {
            // When offline, no thread is started: the server card shows the error, the failure is
            // logged and onFetchFailed moves the error handling onto the UI thread.
            serverStatus.setError("未联网");
            AppLogger.error("MainActivity", "network is not available");
            onFetchFailed();
            return;
        }
        // The network check runs on a new background thread through ApkVerifyTask with code 1;
        // waitAndProceed uses code 0 of the same class for the step that runs on the UI thread.
        new Thread(new ApkVerifyTask(this, retryCount, 1)).start();
    }

    // ==================== 流程控制 ====================

    /**
     * 已同意协议时按登录状态进入主页或登录页，否则打开用户协议页
     */
    public static void navigateNext(MainActivity activity) {
        // Marks the user card complete and fades out initProgress before leaving the page.
        activity.userStatus.complete();
        ViewAnimations.fadeOut(activity.binding.initProgress);
        // A null registry counts as no recorded agreement, so the user goes to the agreement
        // screen.
        Registry registry = BundleUtils.registry;
        if (registry != null && registry.getBoolean(DataManage.Tag.AGREEMENT.getKey())) {
            // With agreement recorded, c_2.ϹθȗϸȐ() picks HomeActivity when true and LoginActivity
            // when false; both paths finish this activity, so Back does not return to the welcome
            // screen.
            if (c_2.ϹθȗϸȐ()) {
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                return;
            }
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        // This activity stays open here, because the agreement result comes back through
        // agreementLauncher.
        activity.agreementLauncher.launch(intent);
    }

    /**
     * 有保存的账号和密码时按 LoginActivity 的方式自动登录，结果交给 MainActivityCallbacks；
     * 没有时直接进入下一步
     */
    public final void autoLogin() {
        // TextUtils.isEmpty treats null and "" alike, so a missing account or password skips the
        // network call and goes straight to navigateNext.
        String account = BundleUtils.tokenStore.getString(DataManage.Tag.USERNAME.key());
        String password = BundleUtils.tokenStore.getString(DataManage.Tag.PASSWORD.key());
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            navigateNext(this);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", account);
        params.put("password", password);
        // The request goes to the URL at index 3 of Endpoints.getUrls() with an app_token header,
        // and its JSON body has the keys loginName and password.
        HttpRequestBuilder requestBuilder = HttpClient.getInstance().url(Endpoints.getUrls()[3]);
        requestBuilder.header("app_token", BundleUtils.getToken());
        PluginManager request = presenter.wrapRequest(requestBuilder.build());
        request.setJsonBody(params);
        // The result listener is MainActivityCallbacks with code 3 and the callback is the same
        // class with code 4.
        request.setResultListener(new MainActivityCallbacks(this, 3));
        request.setCallback(new MainActivityCallbacks(this, 4));
        request.execute();
    }

    // ==================== 更新弹窗 ====================

    public final void showUpdateDialog() {
        // A dialog cannot be attached to a finishing or destroyed activity, and the flag check
        // stops a second dialog stacking on the first; the flag is set before any building, so a
        // call from onResume cannot add another.
        if (isFinishing() || isDestroyed() || updateDialogShown) return;
        updateDialogShown = true;

        // Inflated with a null parent because the dialog supplies its own container for the view.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_update, null);

        MaterialTextView tvDialogDescription = dialogView.findViewById(R.id.tvDialogDescription);
        MaterialTextView tvDialogChangelog = dialogView.findViewById(R.id.tvDialogChangelog);
        MaterialTextView tvDialogExtra = dialogView.findViewById(R.id.tvDialogExtra);

        Markwon markdown = c_2.createMarkwon(this);
        // Null description or changelog is rendered as empty markdown, and a null apkSize or
        // minSystemVersion shows as "-".
        markdown.setMarkdown(tvDialogDescription, description != null ? description : "");
        markdown.setMarkdown(tvDialogChangelog, changelog != null ? changelog : "");
        tvDialogExtra.setText("安装包大小: " + (apkSize != null ? apkSize : "-")
                + "\n最低系统版本: " + (minSystemVersion != null ? minSystemVersion : "-"));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        Drawable icon = AppCompatResources.getDrawable(this, R.drawable.material_symbols_cached_rounded);
        if (icon != null) {
            // wrap and mutate give a private copy, so the tint does not change the shared drawable
            // other views load from the same resource.
            icon = DrawableCompat.wrap(icon).mutate();
            DrawableCompat.setTint(icon, ContextCompat.getColor(this, R.color.colorSecondary));
        }
        MaterialAlertDialogBuilder materialAlertDialogBuilder = builder
                .setIcon(icon)
                .setTitle(dialogTitle)
                .setView(dialogView)
                .setPositiveButton("更新", new UpdateDialogListener(this, 0));
        // For a forced update the Cancel button is left out, and setCancelable(false) also blocks
        // closing the dialog with Back or an outside tap, leaving only the update button;
        // UpdateDialogListener codes 0 and 1 handle the two buttons.
        if (!forceUpdate) {
            materialAlertDialogBuilder.setNegativeButton("取消", new UpdateDialogListener(this, 1));
        }
        materialAlertDialogBuilder.setCancelable(!forceUpdate);
        materialAlertDialogBuilder.show();
    }

    // ==================== 错误处理 ====================

    public final void onFetchFailed() {
        // Posts MainErrorTask with code 14 to the UI thread, so this can be called from the
        // background thread as well as the main thread.
        runOnUiThread(new MainErrorTask(this, 14));
    }

    // ==================== 工具方法 ====================

    public final void waitAndProceed(int retryCount) {
        // Blocks the calling thread for 2000 ms, so it must not run on the UI thread; an interrupt
        // only ends the wait early, and the follow-up step still runs.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException ignored) {
        }
        // The same retryCount is passed through unchanged to the UI-thread step with code 0.
        runOnUiThread(new ApkVerifyTask(this, retryCount, 0));
    }
}
