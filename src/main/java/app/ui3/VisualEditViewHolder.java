/*
 * Holds one row of the visual action editor: its binding, its adapter, slots for six field text
 * watchers and whether it is collapsed. FieldTextWatcher calls its two helpers to refresh the
 * group badge and to flag unsaved changes through the adapter.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemVisualEditActionBinding;

import app.action.Trigger;
import app.ui2.VisualEditorHolder;

public final class VisualEditViewHolder extends RecyclerView.ViewHolder {
  public final ActionEditAdapter adapter;
  public final ItemVisualEditActionBinding binding;
  public FieldTextWatcher nameWatcher;
  public FieldTextWatcher descriptionWatcher;
  public FieldTextWatcher idWatcher;
  public FieldTextWatcher holdWatcher;
  public FieldTextWatcher releaseWatcher;
  public FieldTextWatcher groupWatcher;
  public boolean collapsed = false;

  public VisualEditViewHolder(ActionEditAdapter adapter, ItemVisualEditActionBinding binding) {
    super(binding.getRoot());
    this.adapter = adapter;
    this.binding = binding;
  }

  /** Shows the group badge for a non-blank group, hides it otherwise. */
  public final void bindGroupBadge(Trigger action) {
    String group = action.activity;
    // Blank means null or only whitespace. A group of "  A1 " shows the prefix followed by A1,
    // with the spaces trimmed.
    if (group != null && !group.trim().isEmpty()) {
      this.binding.tvGroupBadge.setText("组: " + group.trim());
      this.binding.groupBadgeCard.setVisibility(View.VISIBLE);
    } else {
      this.binding.groupBadgeCard.setVisibility(View.GONE);
    }
  }

  /** Flags the editor activity as having unsaved changes. */
  public final void markDirty() {
    VisualEditorHolder editorHolder = this.adapter.descriptionWatcher;
    // Without the descriptionWatcher callback, the change stays in the Trigger but is not flagged
    // as unsaved.
    if (editorHolder != null) {
      editorHolder.activity.hasUnsavedChanges = true;
    }
  }
}
