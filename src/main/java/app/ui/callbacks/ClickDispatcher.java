/*
 * Serves as one click listener type for many views, with kind choosing the action and target cast
 * to the type that kind expects. Kinds open the new-config chooser, start a screen, navigate,
 * dismiss a snackbar, forward to a calculator fragment's handler, finish an activity, toggle an
 * event item's collapsed section, or open a forum post. Kinds 3, 5 and 28 do nothing. Any value
 * outside 0..28 falls to the post-opening default, and a target of the wrong type throws
 * ClassCastException only when the view is clicked.
 */
package app.ui.callbacks;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import app.ui3.DeveloperViewHolder;
import app.ui3.PostViewHolder;
import app.ui3.VisualEventViewHolder;

import io.elmelix.mio.ConfigEditActivity;
import io.elmelix.mio.ConfigShopActivity;
import io.elmelix.mio.CreateForumSectionActivity;
import io.elmelix.mio.CreateResourceActivity;
import io.elmelix.mio.DeveloperActivity;
import io.elmelix.mio.DeveloperModeActivity;
import io.elmelix.mio.DonateActivity;
import io.elmelix.mio.ForgotPasswordActivity;
import io.elmelix.mio.ForumSectionActivity;
import io.elmelix.mio.HelpActivity;
import io.elmelix.mio.OpenSourceLicenseActivity;
import io.elmelix.mio.PermissionGuideActivity;
import io.elmelix.mio.PostDetailActivity;
import io.elmelix.mio.ReportActivity;
import io.elmelix.mio.ResourceDetailActivity;
import io.elmelix.mio.SecurityActivity;
import io.elmelix.mio.bean.Developer;
import io.elmelix.mio.bean.ForumPost;
import io.elmelix.mio.databinding.ItemVisualEditorEventBinding;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolArmorCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolBeaconColorCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolDistanceCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolLeatherDyeCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolUpgradeExperienceCalculationFragment;
import io.elmelix.mio.navigation.ConfigFragment;
import io.elmelix.mio.navigation.ForumFragment;

/**
 * Click listener whose action is chosen by {@code kind}; {@code target} is the object the
 * action works on.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Valid values are 0..28 for the named cases; any other value is treated as a post-item click.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind  = kind;
        this.target = target;
    }

    /**
     * The developer and index are ignored and kind is fixed to 28, which does nothing on click;
     * the holder is kept only as the target.
     */
    public ClickDispatcher(DeveloperViewHolder holder, Developer developer, int index) {
        this.kind = 28;
        this.target = holder;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ConfigFragment fragment = (ConfigFragment) target;
                // The selected index (0, 1 or 2) goes to ConfigDialogListener, so reordering this
                // array changes which action each item triggers.
                String[] options = {"空白模板", "从JSON文件导入", "从LHRB文件导入"};
                new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle("新建配置")
                        .setItems(options, new ConfigDialogListener(fragment, 0))
                        .show();
                break;
            }
            case 1: {
                ForumFragment fragment = (ForumFragment) target;
                fragment.startActivity(new Intent(fragment.requireContext(), CreateForumSectionActivity.class));
                break;
            }
            // The controller is found from the clicked view, which must sit inside a navigation
            // host or the lookup throws IllegalStateException.
            case 2: Navigation.findNavController(v).navigate((NavDirections) target); break;
            // 3: the button group's overflow button shows its overflow menu, and 5: the diagnostic
            // tooltip layout of newer sora versions; both run only inside their libraries.
            case 3: break;
            case 4: ((Snackbar) target).dismiss(); break;
            case 5: break;
            // Each calculator handler is static and receives both the fragment and the clicked
            // view.
            case 6: ToolArmorCalculationFragment.onCalculateClicked((ToolArmorCalculationFragment) target, v); break;
            case 7: ToolBeaconColorCalculationFragment.onCalculateClicked((ToolBeaconColorCalculationFragment) target, v); break;
            case 8: ToolDistanceCalculationFragment.dispatchCalculateClick((ToolDistanceCalculationFragment) target, v); break;
            case 9: ToolLeatherDyeCalculationFragment.onCalculateClicked((ToolLeatherDyeCalculationFragment) target, v); break;
            case 10: ToolUpgradeExperienceCalculationFragment.calculateClicked((ToolUpgradeExperienceCalculationFragment) target, v); break;
            // Unlike kinds 12 to 26, this case goes through the activity's back handling rather
            // than calling finish directly.
            case 11: ((ConfigEditActivity) target).handleBackPress(); break;
            case 12: ((ConfigShopActivity) target).finish(); break;
            case 13: ((CreateForumSectionActivity) target).finish(); break;
            case 14: ((CreateResourceActivity) target).finish(); break;
            case 15: ((DeveloperActivity) target).finish(); break;
            case 16: ((DeveloperModeActivity) target).finish(); break;
            case 17: ((DonateActivity) target).finish(); break;
            case 18: ((ForgotPasswordActivity) target).finish(); break;
            case 19: ((ForumSectionActivity) target).finish(); break;
            case 20: ((HelpActivity) target).finish(); break;
            case 21: ((OpenSourceLicenseActivity) target).finish(); break;
            case 22: ((PermissionGuideActivity) target).finish(); break;
            case 23: ((PostDetailActivity) target).finish(); break;
            case 24: ((ReportActivity) target).finish(); break;
            case 25: ((ResourceDetailActivity) target).finish(); break;
            case 26: ((SecurityActivity) target).finish(); break;
            case 27: {
                VisualEventViewHolder holder = (VisualEventViewHolder) target;
                // The flag flips first, so visibility and animation both use the new state:
                // expanding turns the arrow from 0 to 180 degrees over 200 ms, and collapsing
                // turns it back.
                holder.expanded = !holder.expanded;
                ItemVisualEditorEventBinding binding = holder.binding;
                binding.collapseContainer.setVisibility(holder.expanded ? View.VISIBLE : View.GONE);
                ObjectAnimator arrow = ObjectAnimator.ofFloat(
                        binding.btnToggleCollapse, "rotation",
                        holder.expanded ? 0f : 180f, holder.expanded ? 180f : 0f);
                arrow.setDuration(200);
                arrow.start();
                break;
            }
            case 28:
                // developer items have no click action
                break;
            default: {
                PostViewHolder holder = (PostViewHolder) target;
                // The position is read at click time, so it follows moved items; NO_POSITION
                // during a layout change, or a null listener, makes the click a no-op.
                int pos = holder.getBindingAdapterPosition();
                ForumPostsRefreshListener listener = holder.owner.listener;
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    // The post is looked up by adapter position in the owner's list, so that list
                    // must match what the adapter shows.
                    ForumPost post = (ForumPost) holder.owner.posts.get(pos);
                    Fragment fragment = listener.fragment;
                    Intent intent = new Intent(fragment.requireContext(), PostDetailActivity.class);
                    // Only the post id is passed to the detail screen.
                    intent.putExtra("POST_ID", post.getId());
                    fragment.startActivity(intent);
                }
                break;
            }
        }
    }
}
