/*
 * Serves several unrelated views as one click listener: type picks a branch, and target and extra
 * are cast to the types that branch needs. The branches cover navigation to the config
 * destination, running a wrapped action and then closing a snackbar, validating and submitting a
 * new forum section, and opening the forum-section screen for a tapped row. Two types do nothing.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.timepicker.MaterialTimePicker;

import api.ApiClientProvider;
import app.holder.BundleUtils;
import app.log.HttpClient;
import app.ui2.CreateForumSectionCallback;
import app.ui3.ForumSectionViewHolder;
import http.HttpRequestBuilder;
import io.elmelix.mio.CreateForumSectionActivity;
import io.elmelix.mio.ForumSectionActivity;
import io.elmelix.mio.R;
import io.elmelix.mio.bean.ForumSection;
import io.elmelix.mio.databinding.ActivityCreateForumSectionBinding;
import io.elmelix.mio.navigation.HomeFragment;

import java.util.HashMap;

/**
 * Click listener that dispatches to one of several handlers selected by {@code type}.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * 0 to 4 select explicit branches; any other value opens a forum section from a row.
     */
    public final int type;
    public final Object target;
    /**
     * Second payload whose type depends on type: a NavController, an inner click listener, the
     * create-section binding, or a ForumSection.
     */
    public final Object extra;

    public ClickDispatcher2(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Object extra = this.extra;
        Object target = this.target;
        switch (this.type) {
            case 0:
            {
                String[] titles = HomeFragment.modeNames;
                // Finds the config item in the hosting activity's bottom bar and navigates to the
                // destination whose id matches it. findViewById returns null if the activity has
                // no bottom bar with that id, and the chained calls would then throw.
                NavigationUI.onNavDestinationSelected(((BottomNavigationView) ((HomeFragment) target).requireActivity()
                        .findViewById(R.id.bottomNavigation)).getMenu().findItem(R.id.config),
                        (NavController) extra);
                break;
            }
            case 1:
                ((View.OnClickListener) extra).onClick(view);
                ((Snackbar) target).dismiss();
                break;
            case 2:
                // The time picker switches its text input presenter; it runs only inside the
                // material library.
                break;
            case 3:
                // The diagnostic tooltip layout of newer sora versions; it runs only inside that
                // library.
                break;
            case 4:
            {
                int flag = CreateForumSectionActivity.NONE;
                CreateForumSectionActivity activity = (CreateForumSectionActivity) target;
                ActivityCreateForumSectionBinding binding = (ActivityCreateForumSectionBinding) extra;
                // Both fields are trimmed, so a name made only of spaces counts as empty.
                String name = okio.a_2.trimmedText(binding.etName);
                String intro = okio.a_2.trimmedText(binding.etIntro);
                if (name.isEmpty()) {
                    // An empty name shows a fixed error on the name field and sends no request.
                    binding.tilName.setError("\u677f\u5757\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    // Clears any error left by an earlier empty submit.
                    binding.tilName.setError(null);
                    int checkedId = binding.rgType.getCheckedRadioButtonId();
                    // 1 = resource section, 2 = chat section, 0 = default
                    int sectionType = checkedId == R.id.rbResource ? 1
                            : checkedId == R.id.rbChat ? 2 : 0;
                    // The button is disabled before the request, so further taps cannot send more
                    // create requests while this one is pending.
                    binding.btnSubmit.setEnabled(false);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("name", name);
                    // An empty intro is left out of the body rather than sent as an empty string.
                    if (!intro.isEmpty()) {
                        map.put("intro", intro);
                    }
                    map.put("type", sectionType);
                    HttpRequestBuilder builder = HttpClient.getInstance().urlBuilder("user-api/bbs-api/forum-sections.php");
                    builder.addParam("action", "create");
                    // The token travels as a query parameter, and an Authorization header is added
                    // as well.
                    builder.addParam("app_token", BundleUtils.getToken());
                    String url = builder.build();
                    PluginManager request = ApiClientProvider.get().newRequest(url);
                    request.header("Authorization", com.bumptech.glide.c_2.authorizationHeader());
                    request.body(map);
                    // Separate instances of the same callback class handle the reply and the
                    // error, each holding the activity and binding.
                    request.callback(new CreateForumSectionCallback(activity, binding));
                    request.errorCallback(new CreateForumSectionCallback(activity, binding));
                    request.send();
                }
                break;
            }
            default:
            {
                // With no listener on the row's adapter the click does nothing.
                ForumSectionsCallback listener = ((ForumSectionViewHolder) target).adapter.listener;
                if (listener != null) {
                    Fragment fragment = listener.fragment;
                    Intent intent = new Intent(fragment.requireContext(), ForumSectionActivity.class);
                    ForumSection section = (ForumSection) extra;
                    // The section's id, name and intro go to the new screen as extras under fixed
                    // keys.
                    intent.putExtra("section_id", section.getId());
                    intent.putExtra("section_name", section.getName());
                    intent.putExtra("section_intro", section.getIntro());
                    fragment.startActivity(intent);
                }
                break;
            }
        }
    }
}
