/*
 * Handles three row buttons of the visual action editor, chosen by mode. Mode 0 flips the holder's
 * collapsed flag, shows or hides the collapse container and rotates the toggle button. Mode 1
 * swaps the row with the one above it in the activity's configEntries, and any other mode swaps it
 * with the one below. Each move updates the list, tells the adapter and flags unsaved changes.
 */
package app.ui3;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.VisualEditorActivity;

import app.action.Trigger;
import app.ui2.VisualEditorHolder;

/** Collapse toggle (mode 0), move-up (mode 1) and move-down (any other mode) listeners. */
public final class EditActionClickListener implements View.OnClickListener {
  public final int mode;
  public final VisualEditViewHolder holder;

  /** Always creates a collapse-toggle listener; the int argument is ignored. */
  public EditActionClickListener(VisualEditViewHolder holder, int unused) {
    this.mode = 0;
    this.holder = holder;
  }

  public EditActionClickListener(VisualEditViewHolder holder, int mode, byte unused) {
    this.mode = mode;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    VisualEditViewHolder h = holder;
    switch (mode) {
      case 0:
        h.collapsed = !h.collapsed;
        h.binding.collapseContainer.setVisibility(h.collapsed ? View.VISIBLE : View.GONE);
        Button btnToggleCollapse = h.binding.btnToggleCollapse;
        ObjectAnimator.ofFloat(
                btnToggleCollapse, "rotation", h.collapsed ? 0f : 180f, h.collapsed ? 180f : 0f)
            .setDuration(200)
            .start();
        break;
      case 1:
        // The position is read at click time, so it stays correct after earlier moves. NO_POSITION
        // means nothing happens. Example: at position 3, the entry moves to index 2, the adapter
        // is told 3 moved to 2, and rows 2 and 3 are rebound.
        int pos1 = h.getBindingAdapterPosition();
        if (pos1 != RecyclerView.NO_POSITION) {
          VisualEditorHolder watcher = h.adapter.idWatcher;
          if (watcher != null && pos1 > 0) {
            VisualEditorActivity activity = watcher.activity;
            if (pos1 < activity.configEntries.size()) {
              Trigger item = (Trigger) activity.configEntries.remove(pos1);
              activity.configEntries.add(pos1 - 1, item);
              activity.configAdapter.notifyItemMoved(pos1, pos1 - 1);
              // Both rows are rebound so their listeners take the new positions.
              activity.configAdapter.notifyItemRangeChanged(pos1 - 1, 2);
              activity.hasUnsavedChanges = true;
            }
          }
        }
        break;
      default:
        int pos2 = h.getBindingAdapterPosition();
        if (pos2 != RecyclerView.NO_POSITION) {
          VisualEditorHolder watcher2 = h.adapter.idWatcher;
          if (watcher2 != null && pos2 >= 0) {
            VisualEditorActivity activity2 = watcher2.activity;
            // The last row cannot move down. With five entries, position 4 fails 4 < 4 and is left
            // alone, while position 3 moves to 4 and rows 3 and 4 are rebound.
            if (pos2 < activity2.configEntries.size() - 1) {
              Trigger item2 = (Trigger) activity2.configEntries.remove(pos2);
              activity2.configEntries.add(pos2 + 1, item2);
              activity2.configAdapter.notifyItemMoved(pos2, pos2 + 1);
              activity2.configAdapter.notifyItemRangeChanged(pos2, 2);
              activity2.hasUnsavedChanges = true;
            }
          }
        }
        break;
    }
  }
}
