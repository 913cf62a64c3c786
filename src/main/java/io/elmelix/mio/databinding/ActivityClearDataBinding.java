/*
 * Holds typed references to the clear-all button, content container and toolbar of
 * activity_clear_data, each final and set once by the protected constructor. Both inflate
 * overloads call DataBindingUtil.inflate with this layout id; bind instead wraps a view that was
 * already inflated from it, using the default component.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import io.elmelix.mio.R;

/**
 * Data binding of activity_clear_data; ActivityClearDataBindingImpl, made by io.elmelix.mio.DataBinderMapperImpl, fills the views.
 */
public abstract class ActivityClearDataBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnClearAll;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialToolbar toolbar;

  protected ActivityClearDataBinding(Object bindingComponent,
      View root,
      int localFieldCount,
      MaterialButton btnClearAll,
      LinearLayout content,
      MaterialToolbar toolbar) {
    // The subclass passes 0 here, as nothing in the layout is observed.
    super(bindingComponent, root, localFieldCount);
    this.btnClearAll = btnClearAll;
    this.content = content;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityClearDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false: the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_clear_data, parent, attachToParent);
  }

  @NonNull
  public static ActivityClearDataBinding bind(@NonNull View view) {
    return ((ActivityClearDataBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_clear_data));
  }
}
