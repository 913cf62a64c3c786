/*
 * Binds the floating_window_crosshair layout, a FrameLayout root around one ImageView. inflate
 * creates the tree, optionally adds it to a parent, and hands it to bind, which finds ivCrosshair
 * and returns a holder whose getRoot is the frame.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.elmelix.mio.R;

public final class FloatingWindowCrosshairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCrosshair;

  private FloatingWindowCrosshairBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCrosshair) {
    this.rootView = rootView;
    this.ivCrosshair = ivCrosshair;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowCrosshairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowCrosshairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this returns the inflated root rather than the parent; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.floating_window_crosshair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowCrosshairBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivCrosshair;
      ImageView ivCrosshair = ViewBindings.findChildViewById(rootView, id);
      if (ivCrosshair == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root of another type that does contain ivCrosshair
      // fails here with ClassCastException instead of the missing-id error.
      return new FloatingWindowCrosshairBinding((FrameLayout) rootView, ivCrosshair);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
