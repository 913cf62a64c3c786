/*
 * Agreement screen that fetches its text when created and renders the result through dispatchers
 * given the view binding and a Markwon instance. The request goes to the URL resolved from one
 * endpoint entry, with result and callback listeners attached before execute(). Opened with the
 * from_toolbar extra, it shows a back icon and hides both consent buttons.
 */
package io.elmelix.mio;

import api.ApiClientProvider;

import app.ui.callbacks.CallbackDispatcher;
import app.ui.callbacks.UiEventDispatcher;
import app.ui.callbacks.PluginManager;
import app.log.HttpClient;
import app.api.Endpoints;
import io.noties.markwon.Markwon;
import app.ui2.ActivityEventHandler;
import app.ui2.UserAgreementClickListener;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import io.elmelix.mio.databinding.ActivityUserAgreementBinding;

/**
 * 用户协议界面 — 页面加载时拉取协议内容
 */
public class UserAgreementActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    public final PluginManager agreementStore = ApiClientProvider.create();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUserAgreementBinding binding = ActivityUserAgreementBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(25, binding));

        // 从工具栏进入时隐藏协议确认按钮，显示返回按钮
        if (getIntent().getBooleanExtra("from_toolbar", false)) {
            // The extra defaults to false, so only callers that set it get the read-only view.
            binding.toolbar.setNavigationIcon(R.drawable.material_symbols_arrow_back_rounded);
            binding.btnAgree.setVisibility(View.GONE);
            binding.btnDisagree.setVisibility(View.GONE);
        }

        binding.toolbar.setNavigationOnClickListener(new UserAgreementClickListener(this, 0));

        Markwon config = c_2.createMarkwon(this);
        String agreementUrl = HttpClient.getInstance()
                .resolve(Endpoints.getEndpoints()[16]).getUrl();

        // 页面加载时拉取协议
        PluginManager request = agreementStore.createRequest(agreementUrl);
        request.setResultListener(new CallbackDispatcher(this, binding, 8, config));
        request.setCallback(new UiEventDispatcher(8, this, binding));
        request.execute();

        // These run after execute(), so a listener that fired synchronously inside execute() would
        // have its changes to these two views overwritten; this method never shows the text or
        // enables agreeing.
        binding.scrollView.setVisibility(View.GONE);
        binding.btnAgree.setEnabled(false);
        binding.btnAgree.setOnClickListener(new UserAgreementClickListener(this, 1));
        binding.btnDisagree.setOnClickListener(new UserAgreementClickListener(this, 2));
    }
}
