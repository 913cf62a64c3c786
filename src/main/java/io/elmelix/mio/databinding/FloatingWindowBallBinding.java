/*
 * Wraps the floating_window_ball layout: a LinearLayout root containing one ShapeableImageView,
 * ivBallIcon. inflate builds the views and defers to bind. bind returns a binding when the image
 * view exists beneath the root and otherwise throws naming iv_ball_icon.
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

import com.google.android.material.imageview.ShapeableImageView;

import io.elmelix.mio.R;

public final class FloatingWindowBallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivBallIcon;

  private FloatingWindowBallBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivBallIcon) {
    this.rootView = rootView;
    this.ivBallIcon = ivBallIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowBallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout parameters; callers that attach
    // it elsewhere must provide their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater; only the addView below attaches, and it
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.floating_window_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowBallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_ball_icon;
      ShapeableImageView ivBallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBallIcon == null) {
        break missingId;
      }

      // Reached only when the image view was found; the cast needs the root to be a LinearLayout.
      return new FloatingWindowBallBinding((LinearLayout) rootView, ivBallIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
