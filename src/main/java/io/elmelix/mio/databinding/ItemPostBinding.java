/*
 * Inflates or wraps the post row, a ConstraintLayout root with six text views for author, content,
 * likes, time, title and views. Both inflate overloads end in bind. bind finds each view by id in
 * a fixed order and throws naming the first one missing. Otherwise it builds an instance whose
 * fields are all non-null and fixed.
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

import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvAuthor;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvLikes;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvViews;

  /**
   * Private, so only bind constructs it, after all six lookups have succeeded.
   */
  private ItemPostBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView tvAuthor,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvLikes,
      @NonNull MaterialTextView tvTime, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvViews) {
    this.rootView = rootView;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvLikes = tvLikes;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root, and a manual addView follows if requested.
    // That step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Order is author, content, likes, time, title, views. If tvTime is absent, the first three
      // are found, the error names tvTime, and the last two are not checked.
      id = R.id.tvAuthor;
      MaterialTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLikes;
      MaterialTextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViews;
      MaterialTextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPostBinding((ConstraintLayout) rootView, tvAuthor, tvContent, tvLikes, tvTime,
          tvTitle, tvViews);
    }
    // id holds whichever lookup failed, reported as its package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
