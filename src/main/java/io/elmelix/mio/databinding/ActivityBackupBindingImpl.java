/*
 * Finds the views of activity_backup once, in the constructor, and passes them to the superclass.
 * sViewsWithIds gives each id its slot in the array mapBindings fills, the root taking slot 0, and
 * the private constructor casts each slot to its field type. mDirtyFlags only records whether a
 * rebind is pending: invalidateAll sets it and requests one, executeBindings clears it, and with
 * no variables or fields nothing else is bound.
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

import io.elmelix.mio.R;

/**
 * The views of activity_backup found by their ids; the layout has no variables, so there is nothing to bind.
 */
public class ActivityBackupBindingImpl extends ActivityBackupBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnExport, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
  }

  @NonNull
  private final CoordinatorLayout mboundView0;

  /**
   * Starts non-zero so hasPendingBindings is true even before the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ActivityBackupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size: the root plus the three ids above; an id added to the map needs a
    // larger size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityBackupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[1], (LinearLayout) bindings[2], (MaterialToolbar) bindings[3]);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
