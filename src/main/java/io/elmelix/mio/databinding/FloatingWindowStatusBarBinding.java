/*
 * Holds direct references to the floating status bar's views: a ConstraintLayout root, the card
 * named scalableContent, and four text views for FPS, mode, title and version. Inflation always
 * goes through bind, which looks up the five children in a fixed order and throws on the first
 * absent one. Because the constructor is private and only bind calls it, a constructed binding
 * never holds a null field. Callers use getRoot to place the whole bar and the fields to update
 * its text.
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

public final class FloatingWindowStatusBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView scalableContent;

  @NonNull
  public final MaterialTextView tvStatusBarFps;

  @NonNull
  public final MaterialTextView tvStatusMode;

  @NonNull
  public final MaterialTextView tvStatusTitle;

  @NonNull
  public final MaterialTextView tvStatusVersion;

  private FloatingWindowStatusBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView scalableContent, @NonNull MaterialTextView tvStatusBarFps,
      @NonNull MaterialTextView tvStatusMode, @NonNull MaterialTextView tvStatusTitle,
      @NonNull MaterialTextView tvStatusVersion) {
    this.rootView = rootView;
    this.scalableContent = scalableContent;
    this.tvStatusBarFps = tvStatusBarFps;
    this.tvStatusMode = tvStatusMode;
    this.tvStatusTitle = tvStatusTitle;
    this.tvStatusVersion = tvStatusVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_window_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowStatusBarBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block: each failed lookup stores its ID and breaks out, skipping the
    // constructor and falling through to the throw below. Lookups run in field order, so if
    // tvStatusMode and tvStatusTitle are both absent, only tvStatusMode is reported.
    missingId: {
      MaterialCardView scalableContent = ViewBindings.findChildViewById(rootView, R.id.scalable_content);
      if (scalableContent == null) {
        id = R.id.scalable_content;
        break missingId;
      }
      MaterialTextView tvStatusBarFps = ViewBindings.findChildViewById(rootView, R.id.tvStatusBarFps);
      if (tvStatusBarFps == null) {
        id = R.id.tvStatusBarFps;
        break missingId;
      }
      MaterialTextView tvStatusMode = ViewBindings.findChildViewById(rootView, R.id.tvStatusMode);
      if (tvStatusMode == null) {
        id = R.id.tvStatusMode;
        break missingId;
      }
      MaterialTextView tvStatusTitle = ViewBindings.findChildViewById(rootView, R.id.tvStatusTitle);
      if (tvStatusTitle == null) {
        id = R.id.tvStatusTitle;
        break missingId;
      }
      MaterialTextView tvStatusVersion = ViewBindings.findChildViewById(rootView, R.id.tvStatusVersion);
      if (tvStatusVersion == null) {
        id = R.id.tvStatusVersion;
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, even after all five lookups succeed.
      return new FloatingWindowStatusBarBinding((ConstraintLayout) rootView, scalableContent,
          tvStatusBarFps, tvStatusMode, tvStatusTitle, tvStatusVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
