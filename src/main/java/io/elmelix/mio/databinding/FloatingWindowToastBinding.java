/*
 * Binds the floating toast layout, exposing its ConstraintLayout root, the scalableContent card
 * and the tvToast text view. Both inflate paths funnel into bind. bind resolves the card before
 * the text view and throws a NullPointerException naming whichever is missing first.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FloatingWindowToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView scalableContent;

  @NonNull
  public final MaterialTextView tvToast;

  private FloatingWindowToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView scalableContent, @NonNull MaterialTextView tvToast) {
    this.rootView = rootView;
    this.scalableContent = scalableContent;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, and the parent is only used for layout
    // parameters. addView runs separately, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.floating_window_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowToastBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches below the root, not the root itself, so an ID set
    // only on the root would count as missing here.
    missingId: {
      MaterialCardView scalableContent = ViewBindings.findChildViewById(rootView, R.id.scalable_content);
      if (scalableContent == null) {
        id = R.id.scalable_content;
        break missingId;
      }
      MaterialTextView tvToast = ViewBindings.findChildViewById(rootView, R.id.tv_toast);
      if (tvToast == null) {
        id = R.id.tv_toast;
        break missingId;
      }
      return new FloatingWindowToastBinding((ConstraintLayout) rootView, scalableContent, tvToast);
    }
    // Reached only after a break; the stored ID is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
