/*
 * Inflates or wraps the crash log row layout and exposes its delete and share buttons, its card
 * and two text views as typed fields. inflate always routes through bind. bind checks the five ids
 * in a fixed order and throws on the first miss, so a built instance always has all five
 * references set.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ItemCrashLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final MaterialTextView tvCrashTime;

  @NonNull
  public final MaterialTextView tvMessage;

  /**
   * Private, so bind is the only way in and every field is known to be non-null.
   */
  private ItemCrashLogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnShare, @NonNull MaterialCardView cardRoot,
      @NonNull MaterialTextView tvCrashTime, @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.cardRoot = cardRoot;
    this.tvCrashTime = tvCrashTime;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrashLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached, and without a parent its root layout params are not resolved
    // against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrashLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent may be passed just for layout params while attach stays false. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_crash_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrashLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. With five views, a missing third one (cardRoot) means
      // tvCrashTime and tvMessage are never searched.
      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      MaterialCardView cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.tvCrashTime;
      MaterialTextView tvCrashTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCrashTime == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemCrashLogBinding((LinearLayout) rootView, btnDelete, btnShare, cardRoot,
          tvCrashTime, tvMessage);
    }
    // The resource name of the last id tried becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
