/*
 * Shows each Trigger in the action list as an editable card and wires the card's fields and
 * buttons back to that trigger. onCreateViewHolder inflates the item layout into a
 * VisualEditViewHolder that keeps a reference to this adapter. onBindViewHolder first detaches the
 * listeners a recycled holder got for its previous item, then writes the trigger's values into the
 * views, then attaches fresh listeners built from the trigger and its position. The holder stores
 * its six text watchers and its collapsed flag between binds, and the detach step relies on the
 * last bind having stored them.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.action.Trigger;
import app.ui.callbacks.MultiClickListener;
import app.ui.callbacks.UiEventDispatcher;
import app.ui2.VisualEditorCallbacks;
import app.ui2.VisualEditorHolder;

import io.elmelix.mio.VisualEditorActivity;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.config.TriggerModel;
import io.elmelix.mio.databinding.ItemVisualEditActionBinding;

import java.util.List;

public final class ActionEditAdapter extends RecyclerView.Adapter {
   public final VisualEditorActivity activity;
   /**
    * Backing list read by position. Its elements are cast to Trigger during binding, and a null
    * list counts as empty.
    */
   public final List actions;
   public VisualEditorHolder descriptionWatcher;
   public VisualEditorCallbacks nameWatcher;
   public VisualEditorHolder idWatcher;
   public VisualEditorCallbacks groupWatcher;

   public ActionEditAdapter(VisualEditorActivity activity, List actions) {
      this.activity = activity;
      this.actions = actions;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemVisualEditActionBinding binding;
      binding = ItemVisualEditActionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new VisualEditViewHolder(this, binding);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      VisualEditViewHolder vh = (VisualEditViewHolder) holder;
      Trigger action = (Trigger) actions.get(position);
      // Watchers from the previous bind still hold the old trigger and position, so they are
      // removed before the setText calls below can reach them.
      if (vh.nameWatcher != null) {
         vh.binding.etActionName.removeTextChangedListener(vh.nameWatcher);
      }
      if (vh.descriptionWatcher != null) {
         vh.binding.etActionDescription.removeTextChangedListener(vh.descriptionWatcher);
      }
      if (vh.idWatcher != null) {
         vh.binding.etActionId.removeTextChangedListener(vh.idWatcher);
      }
      if (vh.groupWatcher != null) {
         vh.binding.etActionGroup.removeTextChangedListener(vh.groupWatcher);
      }
      if (vh.holdWatcher != null) {
         vh.binding.etHoldThreshold.removeTextChangedListener(vh.holdWatcher);
      }
      if (vh.releaseWatcher != null) {
         vh.binding.etReleaseDelay.removeTextChangedListener(vh.releaseWatcher);
      }

      vh.binding.tvHeaderTitle.setText(action.appName);
      vh.binding.tvDescription.setText(action.label);

      // Each edit field is filled from a trigger field with a different name: appName goes to the
      // name field, label to description, packageName to id, and activity to group.
      vh.binding.etActionName.setText(action.appName);
      vh.binding.etActionDescription.setText(action.label);
      vh.binding.etActionId.setText(action.packageName);
      vh.binding.etActionGroup.setText(action.activity);
      vh.bindGroupBadge(action);

      // Cleared so that checking a chip below is not reported to the listener left from the
      // previous item.
      vh.binding.chipGroupTrigger.setOnCheckedChangeListener(null);

      // Any trigger type other than SWITCH or PRESSURE_PLATE selects the button chip. The
      // pressure-plate settings are shown only for PRESSURE_PLATE.
      if (action.triggerType == TriggerModel.SWITCH) {
         vh.binding.chipSwitch.setChecked(true);
      } else if (action.triggerType == TriggerModel.PRESSURE_PLATE) {
         vh.binding.chipPressurePlate.setChecked(true);
      } else {
         vh.binding.chipButton.setChecked(true);
      }
      vh.binding.pressurePlateSettingsContainer.setVisibility(action.triggerType == TriggerModel.PRESSURE_PLATE ? View.VISIBLE : View.GONE);

      vh.binding.chipGroupTrigger.setOnCheckedChangeListener(new UiEventDispatcher(vh, action, position));

      // Watchers are attached only after the fields hold the trigger's values. Each watcher gets
      // its own last argument, from 0 to 5, one per field.
      vh.nameWatcher = new FieldTextWatcher(vh, action, position, 0);
      vh.binding.etActionName.addTextChangedListener(vh.nameWatcher);

      vh.descriptionWatcher = new FieldTextWatcher(vh, action, position, 1);
      vh.binding.etActionDescription.addTextChangedListener(vh.descriptionWatcher);

      vh.idWatcher = new FieldTextWatcher(vh, action, position, 2);
      vh.binding.etActionId.addTextChangedListener(vh.idWatcher);

      vh.groupWatcher = new FieldTextWatcher(vh, action, position, 3);
      vh.binding.etActionGroup.addTextChangedListener(vh.groupWatcher);

      // A null or non-positive count leaves the field empty. For example, a count of 500 shows
      // "500", and a count of 0 shows nothing.
      if (action.count != null && action.count > 0) {
         vh.binding.etHoldThreshold.setText(String.valueOf(action.count));
      } else {
         vh.binding.etHoldThreshold.setText("");
      }
      vh.holdWatcher = new FieldTextWatcher(vh, action, position, 4);
      vh.binding.etHoldThreshold.addTextChangedListener(vh.holdWatcher);

      // priority follows the same rule in the release-delay field.
      if (action.priority != null && action.priority > 0) {
         vh.binding.etReleaseDelay.setText(String.valueOf(action.priority));
      } else {
         vh.binding.etReleaseDelay.setText("");
      }
      vh.releaseWatcher = new FieldTextWatcher(vh, action, position, 5);
      vh.binding.etReleaseDelay.addTextChangedListener(vh.releaseWatcher);

      // The container's visibility and the toggle's rotation (180 or 0 degrees) both follow the
      // holder's collapsed flag, which is kept on the holder rather than on the trigger.
      vh.binding.collapseContainer.setVisibility(vh.collapsed ? View.VISIBLE : View.GONE);
      vh.binding.btnToggleCollapse.setRotation(vh.collapsed ? 180f : 0f);
      vh.binding.btnToggleCollapse.setOnClickListener(new EditActionClickListener(vh, position));
      vh.binding.btnEditAction.setOnClickListener(new EventPickerClickListener(vh, action, 0));
      vh.binding.btnDeleteAction.setOnClickListener(new MultiClickListener(vh, position, action, 3));
      vh.binding.btnMoveUp.setOnClickListener(new EditActionClickListener(vh, 1, (byte) 0));
      vh.binding.btnMoveDown.setOnClickListener(new EditActionClickListener(vh, 2, (byte) 0));
      vh.binding.btnEventEngineStart.setOnClickListener(new ActionEventClickListener(vh, action, ShortcutEventType.ENGINE_START));
      vh.binding.btnEventEngineStop.setOnClickListener(new ActionEventClickListener(vh, action, ShortcutEventType.ENGINE_STOP));
      vh.binding.btnEventShortcutBarShow.setOnClickListener(new ActionEventClickListener(vh, action, ShortcutEventType.SHORTCUT_BAR_SHOW));
      vh.binding.btnEventShortcutBarHide.setOnClickListener(new ActionEventClickListener(vh, action, ShortcutEventType.SHORTCUT_BAR_HIDE));
      vh.binding.btnEditEvents.setOnClickListener(new EventPickerClickListener(vh, action, 1));
   }

   @Override
   public final int getItemCount() {
      return actions == null ? 0 : actions.size();
   }
}
