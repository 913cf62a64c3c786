/*
 * Gives typed access to the views of activity_post_detail: an avatar ShapeableImageView, eight
 * MaterialTextViews, a content LinearLayout and a MaterialToolbar, all under a CoordinatorLayout
 * root. inflate builds the tree from that layout and passes its root to bind; bind can also take a
 * root from elsewhere. bind checks the ten ids one by one and stops at the first that finds
 * nothing, so construction happens only when all ten views exist.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_post_detail; bind() throws when one of them is missing.
 */
public final class ActivityPostDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ShapeableImageView authorAvatar;

  @NonNull
  public final MaterialTextView authorNickname;

  @NonNull
  public final MaterialTextView authorUserLevelTitle;

  @NonNull
  public final MaterialTextView coins;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialTextView createdAt;

  @NonNull
  public final MaterialTextView favorites;

  @NonNull
  public final MaterialTextView like;

  @NonNull
  public final MaterialTextView postContent;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Eight arguments share the MaterialTextView type, so the compiler cannot catch two of them
   * passed in swapped places. Keep this order aligned with the fields and with bind's call.
   */
  private ActivityPostDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull ShapeableImageView authorAvatar, @NonNull MaterialTextView authorNickname, @NonNull MaterialTextView authorUserLevelTitle, @NonNull MaterialTextView coins, @NonNull LinearLayout content, @NonNull MaterialTextView createdAt, @NonNull MaterialTextView favorites, @NonNull MaterialTextView like, @NonNull MaterialTextView postContent, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorNickname = authorNickname;
    this.authorUserLevelTitle = authorUserLevelTitle;
    this.coins = coins;
    this.content = content;
    this.createdAt = createdAt;
    this.favorites = favorites;
    this.like = like;
    this.postContent = postContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its LayoutParams but not attached. Attaching, when
    // asked for, happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    int id;
    // The block label gives all ten failed lookups one exit, and id carries the failing id out of
    // it. If createdAt and like are both absent, createdAt is reported because it is checked
    // first.
    missingId: {
      id = R.id.authorAvatar;
      ShapeableImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.authorNickname;
      // A view found under this id but of another class fails with ClassCastException on this
      // assignment, not with the missing-view message below.
      MaterialTextView authorNickname = ViewBindings.findChildViewById(rootView, id);
      if (authorNickname == null) {
        break missingId;
      }

      id = R.id.authorUserLevelTitle;
      MaterialTextView authorUserLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (authorUserLevelTitle == null) {
        break missingId;
      }

      id = R.id.coins;
      MaterialTextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.createdAt;
      MaterialTextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.favorites;
      MaterialTextView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.like;
      MaterialTextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.postContent;
      MaterialTextView postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new ActivityPostDetailBinding((CoordinatorLayout) rootView, authorAvatar, authorNickname, authorUserLevelTitle, coins, content, createdAt, favorites, like, postContent, toolbar);
    }
    // Turns the failing int id into its package:id/entry resource name, so the message shows which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
