/*
 * Binds the floating watermark layout: a FrameLayout root whose scalableContent is a LinearLayout
 * rather than a card, plus text views for title, UID and version. Views come only from bind, which
 * resolves the four children in field order. bind throws a NullPointerException naming the first
 * missing ID, so every public field is non-null once a binding exists.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FloatingWindowWatermarkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from the interface's
   * View to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout scalableContent;

  @NonNull
  public final MaterialTextView tvWatermarkTitle;

  @NonNull
  public final MaterialTextView tvWatermarkUid;

  @NonNull
  public final MaterialTextView tvWatermarkVersion;

  private FloatingWindowWatermarkBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout scalableContent, @NonNull MaterialTextView tvWatermarkTitle,
      @NonNull MaterialTextView tvWatermarkUid, @NonNull MaterialTextView tvWatermarkVersion) {
    this.rootView = rootView;
    this.scalableContent = scalableContent;
    this.tvWatermarkTitle = tvWatermarkTitle;
    this.tvWatermarkUid = tvWatermarkUid;
    this.tvWatermarkVersion = tvWatermarkVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives the same tree as inflating attached. It
    // also keeps the returned view equal to the layout root rather than the parent, which is what
    // LayoutInflater returns when attaching.
    View root = inflater.inflate(R.layout.floating_window_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowWatermarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout scalableContent = ViewBindings.findChildViewById(rootView, R.id.scalable_content);
      if (scalableContent == null) {
        id = R.id.scalable_content;
        break missingId;
      }
      MaterialTextView tvWatermarkTitle = ViewBindings.findChildViewById(rootView, R.id.tvWatermarkTitle);
      if (tvWatermarkTitle == null) {
        id = R.id.tvWatermarkTitle;
        break missingId;
      }
      MaterialTextView tvWatermarkUid = ViewBindings.findChildViewById(rootView, R.id.tvWatermarkUid);
      if (tvWatermarkUid == null) {
        id = R.id.tvWatermarkUid;
        break missingId;
      }
      MaterialTextView tvWatermarkVersion = ViewBindings.findChildViewById(rootView, R.id.tvWatermarkVersion);
      if (tvWatermarkVersion == null) {
        id = R.id.tvWatermarkVersion;
        break missingId;
      }
      // The FrameLayout cast fails with ClassCastException if the inflated root is any other view
      // type, even when all four children were found.
      return new FloatingWindowWatermarkBinding((FrameLayout) rootView, scalableContent,
          tvWatermarkTitle, tvWatermarkUid, tvWatermarkVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
