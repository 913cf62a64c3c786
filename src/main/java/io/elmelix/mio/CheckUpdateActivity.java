/*
 * Shows the app's update-check screen. When no network is available, onCreate shows the error card
 * at once. Otherwise it switches the card to its loading state and builds a request through the
 * PluginManager field, adding the app id, platform and version code, then leaves the outcome to
 * CheckUpdateCallback. resetCards and showError keep the error and info cards from showing
 * alongside the loading state.
 */
package io.elmelix.mio;

import api.ApiClientProvider;

import app.ui.callbacks.CallbackAdapter;
import app.ui.callbacks.PluginManager;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import cn.pridatra.utils.library.DeviceInfoUtils;

import com.bumptech.glide.c_2;

import app.log.HttpClient;

import app.api.Endpoints;

import io.elmelix.mio.app.Mio;
import io.elmelix.mio.databinding.ActivityCheckUpdateBinding;

import app.ui2.CheckUpdateClickListener;
import app.ui2.CheckUpdateCallback;

import io.noties.markwon.Markwon;

public class CheckUpdateActivity extends AppCompatActivity {
    public static final int defaultFlag;
    /**
     * Request factory; onCreate calls createRequest on it for the update query.
     */
    public final PluginManager httpClient = ApiClientProvider.createPluginManager();
    public ActivityCheckUpdateBinding binding;
    public Markwon updateService;
    public String updateUrl;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckUpdateBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new CallbackAdapter(25, binding));
        binding.toolbar.setNavigationOnClickListener(new CheckUpdateClickListener(this,0));

        updateService = c_2.createMarkwon(this);

        binding.btnUpdate.setOnClickListener(new CheckUpdateClickListener(this,1));

        // Without a network no request is sent and the loading layout is never made visible.
        if (!Endpoints.isNetworkAvailable(this)) {
            showError("网络不可用，请检查网络连接");
        } else {
            // Loading state: the card and its loading layout are visible, while both result
            // layouts and the update button are hidden.
            binding.cardUpdateInfo.setVisibility(View.VISIBLE);
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.layoutUpdateAvailable.setVisibility(View.GONE);
            binding.layoutUpToDate.setVisibility(View.GONE);
            binding.btnUpdate.setVisibility(View.GONE);
            resetCards();
            binding.tvVersion.setText("版本:" + DeviceInfoUtils.getAppVersionName(this));
            // Entry 11 of the endpoint list, resolved against the base URL, is the URL for the
            // update request.
            String url = HttpClient.shared().get(Endpoints.getUrls()[11]).body();
            // A fresh request is built for the URL fetched above; its parameters must be set
            // before execute is called.
            PluginManager request = httpClient.createRequest(url);
            request.putParam("app_id", Mio.configKey);
            request.putParam("platform", "1");
            // Parameter values are strings, so the integer version code is converted first, e.g.
            // 42 becomes "42".
            request.putParam("version_code", String.valueOf(DeviceInfoUtils.getAppVersionCode(this)));
            // Two separate CheckUpdateCallback instances fill the result-listener and callback
            // slots, and both hold this activity.
            request.setResultListener(new CheckUpdateCallback(this));
            request.setCallback(new CheckUpdateCallback(this));
            request.execute();
        }
    }

    /**
     * Hides the error and info cards; it runs before the loading state and before the error card
     * is shown, so no stale card stays visible.
     */
    public final void resetCards() {
        binding.cardError.setVisibility(View.GONE);
        binding.cardInfo.setVisibility(View.GONE);
    }

    public final void showError(String message) {
        resetCards();
        binding.cardUpdateInfo.setVisibility(View.GONE);
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutUpdateAvailable.setVisibility(View.GONE);
        binding.layoutUpToDate.setVisibility(View.GONE);
        binding.btnUpdate.setVisibility(View.GONE);
        binding.cardError.setVisibility(View.VISIBLE);
        binding.tvErrorMsg.setText(message);
    }
}
