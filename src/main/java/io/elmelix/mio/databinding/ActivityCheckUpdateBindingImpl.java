/*
 * Finds the sixteen views of activity_check_update in one pass in the constructor and hands them
 * to the superclass; the layout declares no variables and no observable fields. Each id in
 * sViewsWithIds names the slot mapBindings fills for that view, and the private constructor reads
 * slots 1 to 16 in the same order as the superclass parameters, slot 0 being the CoordinatorLayout
 * root. mDirtyFlags is only a pending flag between invalidateAll, which sets it, and
 * executeBindings, which clears it.
 */
package io.elmelix.mio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * The views of activity_check_update found by their ids; the layout has no variables, so there is nothing to bind.
 */
public class ActivityCheckUpdateBindingImpl extends ActivityCheckUpdateBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the cast positions below: swapping two puts, say cardError and
    // cardInfo, would hand each field the other card without any error.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnUpdate, 1);
    sViewsWithIds.put(R.id.cardError, 2);
    sViewsWithIds.put(R.id.cardInfo, 3);
    sViewsWithIds.put(R.id.cardUpdateInfo, 4);
    sViewsWithIds.put(R.id.content, 5);
    sViewsWithIds.put(R.id.layoutLoading, 6);
    sViewsWithIds.put(R.id.layoutUpToDate, 7);
    sViewsWithIds.put(R.id.layoutUpdateAvailable, 8);
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.tvChangelog, 10);
    sViewsWithIds.put(R.id.tvErrorMsg, 11);
    sViewsWithIds.put(R.id.tvInfoMsg, 12);
    sViewsWithIds.put(R.id.tvNewVersion, 13);
    sViewsWithIds.put(R.id.tvShizukuVersion, 14);
    sViewsWithIds.put(R.id.tvUpdateDescription, 15);
    sViewsWithIds.put(R.id.tvVersion, 16);
  }

  @NonNull
  private final CoordinatorLayout mboundView0;

  /**
   * -1 means pending until the first executeBindings; any non-zero value counts.
   */
  private long mDirtyFlags = -1;

  public ActivityCheckUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: the root plus the sixteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private ActivityCheckUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialCardView) bindings[2], (MaterialCardView) bindings[3], (MaterialCardView) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (MaterialToolbar) bindings[9], (MaterialTextView) bindings[10], (MaterialTextView) bindings[11], (MaterialTextView) bindings[12], (MaterialTextView) bindings[13], (MaterialTextView) bindings[14], (MaterialTextView) bindings[15], (MaterialTextView) bindings[16]);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at once so the first rebind pass runs executeBindings and clears the
    // flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so every setVariable call reports false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
