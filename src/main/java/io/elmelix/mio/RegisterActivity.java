/*
 * Registration form screen: onCreate inflates the layout, applies edge-to-edge insets and attaches
 * one RegisterClickListener per button, each built with this activity and its own integer. The
 * listeners and tasks work through the public binding, timer and flags, using setLoading to lock
 * the whole form during a request and showError to reveal a message. onDestroy cancels any
 * countdown timer still held, so it cannot tick after the screen is gone.
 */
package io.elmelix.mio;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.ui.callbacks.PluginManager;

import io.elmelix.mio.databinding.ActivityRegisterBinding;

import app.ui2.RegisterClickListener;
import app.ui2.RegisterRequestCallback;
import app.ui2.RegisterTask;

import api.ApiClientProvider;

/**
 * 注册页面
 */
public class RegisterActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /** 页面视图绑定 */
    public ActivityRegisterBinding binding;

    /** 倒计时计时器，页面销毁时取消 */
    public CountDownTimer countDownTimer;

    /** 请求客户端 */
    public final PluginManager apiClient = ApiClientProvider.create();

    public boolean isSendingCode = false;

    public boolean isConfirmPasswordVisible = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 调用父类原生框架的初始化逻辑。
        super.onCreate(savedInstanceState);

        // 绑定页面布局视图。
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        // 全面屏系统栏沉浸模式。
        EdgeToEdge.enable(this);
        // 渲染布局。
        setContentView(binding.getRoot());

        // 处理系统栏 insets。
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new RegisterRequestCallback(this, 3));

        // 初始化密码可见性切换按钮
        binding.btnTogglePassword.setOnClickListener(new RegisterClickListener(this, 3));

        // 初始化确认密码可见性切换按钮
        binding.btnToggleConfirmPassword.setOnClickListener(new RegisterClickListener(this, 1));

        // 初始化清除按钮
        binding.btnClearUsername.setOnClickListener(new RegisterClickListener(this, 4));
        binding.btnClearEmail.setOnClickListener(new RegisterClickListener(this, 5));
        binding.btnClearNickname.setOnClickListener(new RegisterClickListener(this, 6));

        // 发送验证码按钮。
        binding.btnSendCode.setOnClickListener(new RegisterClickListener(this, 2));

        // 注册按钮。
        binding.btnRegister.setOnClickListener(new RegisterClickListener(this, 7));

        // 返回登录按钮。
        binding.btnBackToLogin.setOnClickListener(new RegisterClickListener(this, 0));
    }

    @Override
    public final void onDestroy() { // 重写安卓生命周期_销毁阶段方法。
        super.onDestroy();
        // countDownTimer stays null until some other code assigns one, so this check avoids
        // calling cancel when no countdown was ever started.
        if (countDownTimer != null) {
            // 取消计时器。
            countDownTimer.cancel();
        }
    }

    /**
     * 控制表单所有可交互控件的启用状态
     *
     * @param loading true 禁用所有控件并显示进度条，false 启用所有控件并隐藏进度条
     */
    public final void setLoading(boolean loading) {
        // Every control gets the inverse of loading: loading=true disables everything.
        boolean enabled = !loading;
        // 设置注册按钮的启用状态。
        binding.btnRegister.setEnabled(enabled);
        // 设置返回登录按钮的启用状态。
        binding.btnBackToLogin.setEnabled(enabled);
        // 设置发送验证码按钮的启用状态。
        binding.btnSendCode.setEnabled(enabled);
        // 设置用户名输入框的启用状态。
        binding.editUsername.setEnabled(enabled);
        // 设置邮箱输入框的启用状态。
        binding.editEmail.setEnabled(enabled);
        // 设置密码输入框的启用状态。
        binding.editPassword.setEnabled(enabled);
        // 设置确认密码输入框的启用状态。
        binding.editConfirmPassword.setEnabled(enabled);
        // 设置验证码输入框的启用状态。
        binding.editCode.setEnabled(enabled);
        // 设置昵称输入框的启用状态。
        binding.editNickname.setEnabled(enabled);
        // 设置密码显隐切换按钮的启用状态。
        binding.btnTogglePassword.setEnabled(enabled);
        // 设置确认密码显隐切换按钮的启用状态。
        binding.btnToggleConfirmPassword.setEnabled(enabled);
        // 设置用户名清除按钮的启用状态。
        binding.btnClearUsername.setEnabled(enabled);
        // 设置邮箱清除按钮的启用状态。
        binding.btnClearEmail.setEnabled(enabled);
        // 设置昵称清除按钮的启用状态。
        binding.btnClearNickname.setEnabled(enabled);
        // Every field and button above, including the toggle and clear buttons, is switched
        // together, so no input can change while the progress indicator is up; the indicator
        // itself follows loading directly.
        if (loading) {
            // 加载中显示进度条。
            binding.progressRegister.show();
        } else {
            // 加载结束隐藏进度条。
            binding.progressRegister.hide();
        }
    }

    /**
     * 在错误提示视图中显示指定文本
     *
     * @param message 要显示的错误文本
     */
    public final void showError(String message) {
        binding.textError.setText(message);
        // Visibility is forced to VISIBLE on every call, so the message shows even if the view was
        // hidden before.
        binding.textError.setVisibility(View.VISIBLE);
        // A RegisterTask is posted on the error view's own message queue to run 50 ms later, after
        // the new text and visibility have been applied.
        binding.textError.postDelayed(new RegisterTask(this, 1), 50L);
    }
}
