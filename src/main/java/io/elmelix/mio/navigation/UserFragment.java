package io.elmelix.mio.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.api.Endpoints;
import app.log.HttpClient;
import app.ui.callbacks.AvatarPickerCallback;
import app.ui.callbacks.CallbackAdapter;
import app.ui.callbacks.CallbackDispatcher;
import app.ui.callbacks.PluginManager;
import app.ui.callbacks.StateViewModel;
import app.ui.callbacks.UiEventDispatcher;
import app.ui.callbacks.UserActionClickListener;
import app.ui.callbacks.UserAvatarResultTask;
import app.ui.callbacks.UserMessageTask;
import io.elmelix.mio.databinding.DialogEditTextBinding;
import io.elmelix.mio.databinding.FragmentUserBinding;

import java.util.HashMap;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * 我的: the logged-in user's profile, loaded from the server, with a button per field to edit it,
 * the avatar upload, the login refresh, the messages entry and log out.
 */
public class UserFragment extends Fragment {

    /** Gender values 0, 1 and 2 as the server stores them. */
    public static final String[] GENDER_OPTIONS = {"保密", "男", "女"};
    public static final String[] genderNames = GENDER_OPTIONS;

    public FragmentUserBinding binding;
    /** Builds this screen's requests; its target is this fragment, for the callbacks that need it. */
    public final PluginManager apiClient = new PluginManager(20, this);
    /** The loaded profile: count holds the gender, settings the profile JSON. */
    public StateViewModel viewModel;
    public ActivityResultLauncher<String> avatarPicker;

    /** The value, or "-" when it is empty. */
    public static String orDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(StateViewModel.class);
        avatarPicker = registerForActivityResult(new ActivityResultContracts.GetContent(),
                (ActivityResultCallback) new AvatarPickerCallback(this, 0));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentUserBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnEditBirthday.setOnClickListener(new UserActionClickListener(this, 0));
        binding.btnEditBlog.setOnClickListener(new UserActionClickListener(this, 1));
        binding.btnRefreshLogin.setOnClickListener(new UserActionClickListener(this, 2));
        binding.btnEditAvatar.setOnClickListener(new UserActionClickListener(this, 3));
        binding.btnMessages.setOnClickListener(new UserActionClickListener(this, 4));
        binding.btnLogout.setOnClickListener(new UserActionClickListener(this, 5));
        binding.btnEditNickname.setOnClickListener(new UserActionClickListener(this, 6));
        binding.btnEditGender.setOnClickListener(new UserActionClickListener(this, 7));
        binding.btnEditSignature.setOnClickListener(new UserActionClickListener(this, 8));
        binding.btnEditQq.setOnClickListener(new UserActionClickListener(this, 9));
        binding.btnEditWechat.setOnClickListener(new UserActionClickListener(this, 10));
        binding.btnEditPhone.setOnClickListener(new UserActionClickListener(this, 11));
        if (viewModel.enabled) {
            bindProfile(viewModel.settings);
        }
        fetchUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Loads the profile; the answer goes to UiEventDispatcher, which fills the view model. */
    public void fetchUserInfo() {
        PluginManager request = apiClient.newRequest(HttpClient.resolveUrl(Endpoints.urls()[7]));
        request.addHeader("Authorization", c_2.authorizationHeader());
        request.onSuccess(new CallbackAdapter(11, new UiEventDispatcher(1, viewModel, apiClient)));
        request.onFailure(new CallbackAdapter(12, new CallbackAdapter(12, apiClient)));
        request.execute();
    }

    /** Shows the loaded profile. */
    public void bindProfile(JSONObject data) {
        if (binding == null) {
            return;
        }
        binding.tvAccount.setText(data.optString("username"));
        binding.tvNickname.setText(data.optString("nickname"));
        binding.tvNicknameValue.setText(data.optString("nickname"));
        int gender = data.optInt("gender", 0);
        binding.tvGender.setText(gender >= 0 && gender < genderNames.length ? genderNames[gender] : "-");
        binding.tvBirthday.setText(orDash(data.optString("birthday")));
        binding.tvSignature.setText(orDash(data.optString("bio")));
        binding.tvQq.setText(orDash(data.optString("qq")));
        binding.tvWechat.setText(orDash(data.optString("wechat")));
        binding.tvBlog.setText(orDash(data.optString("website")));
        binding.tvPhone.setText(orDash(data.optString("phone")));
        binding.tvStatPosts.setText(String.valueOf(data.optInt("posts", 0)));
        loadAvatar();
    }

    /** Loads the avatar of the loaded profile, past the image caches so a new upload shows. */
    public void loadAvatar() {
        JSONObject data = viewModel.settings;
        String url = data != null ? data.optString("avatar_url") : "";
        if (binding == null || url.isEmpty()) {
            return;
        }
        Glide.with(this).load(url.startsWith("http") ? url : HttpClient.resolveUrl(url))
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivAvatar);
    }

    /** Sends the changed profile fields; on success updater shows them and successText is shown. */
    public void postData(HashMap<String, Object> data, String successText, Runnable updater) {
        PluginManager request = apiClient.newRequest(HttpClient.resolveUrl(Endpoints.urls()[6]));
        request.addHeader("Authorization", c_2.authorizationHeader());
        request.setParams(data);
        request.onSuccess(new CallbackDispatcher(this, successText, 1, updater));
        request.onFailure(new CallbackAdapter(16, new AvatarPickerCallback(this, 3)));
        request.execute();
    }

    /** The answer of a profile update, on the request's thread. */
    public void handleResponse(int code, String body, String successText, Runnable updater) {
        try {
            JSONObject json = new JSONObject(body.trim());
            if (code == 200 && json.getInt("code") == 200) {
                runOnUiThread(() -> {
                    updater.run();
                    showToast(successText);
                });
            } else {
                runOnUiThread(new UserMessageTask(this, json, 2));
            }
        } catch (Exception e) {
            runOnUiThread(new UserAvatarResultTask(this, 5));
        }
    }

    /** A dialog with one text field holding current ("-" counts as empty); OK hands the text to onDone. */
    public void showEditDialog(String title, String current, int inputType, Consumer<String> onDone) {
        DialogEditTextBinding dialog = DialogEditTextBinding.inflate(getLayoutInflater());
        dialog.editInput.setInputType(inputType);
        dialog.editInput.setText("-".equals(current) ? "" : current);
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setView(dialog.getRoot())
                .setPositiveButton("确定", (d, which) -> onDone.accept(okio.a_2.trimmedText(dialog.editInput)))
                .setNegativeButton("取消", null)
                .show();
    }

    public void showToast(String text) {
        if (isAdded()) {
            Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Runs task on the main thread while the fragment is attached to its activity. */
    public void runOnUiThread(Runnable task) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (binding != null) {
                    task.run();
                }
            });
        }
    }
}
