/*
 * Holds typed references to the views of the fragment_user layout, so callers use fields instead
 * of repeated id lookups. Either inflate overload builds the view tree and hands its root to bind,
 * or a caller passes an existing tree to bind directly. bind finds all thirty-three child views by
 * id in a fixed order and stops at the first absent one with a NullPointerException that names it.
 * Otherwise it passes them all to the private constructor. Every field is final and set once, so a
 * binding always reflects the single tree it was built from, and getRoot returns that tree's top
 * FrameLayout.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * Implementing ViewBinding lets code that only knows the interface obtain the root through
 * getRoot, while code holding this class also gets every named child as a public final field.
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's View return type
   * to FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The nine btnEdit fields are separate views, each found by its own id in bind; none is derived
   * from another.
   */
  @NonNull
  public final Button btnEditAvatar;

  @NonNull
  public final Button btnEditBirthday;

  @NonNull
  public final Button btnEditBlog;

  @NonNull
  public final Button btnEditGender;

  @NonNull
  public final Button btnEditNickname;

  @NonNull
  public final Button btnEditPhone;

  @NonNull
  public final Button btnEditQq;

  @NonNull
  public final Button btnEditSignature;

  @NonNull
  public final Button btnEditWechat;

  @NonNull
  public final Button btnLogout;

  /**
   * Typed as MaterialCardView, not Button, despite its name, so code written against the Button
   * API will not compile against this field.
   */
  @NonNull
  public final MaterialCardView btnMessages;

  @NonNull
  public final Button btnRefreshLogin;

  @NonNull
  public final MaterialCardView cardVip;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearProgressIndicator levelProgress;

  @NonNull
  public final MaterialTextView levelText;

  @NonNull
  public final MaterialTextView tvAccount;

  @NonNull
  public final MaterialTextView tvBirthday;

  @NonNull
  public final MaterialTextView tvBlog;

  @NonNull
  public final MaterialTextView tvGender;

  @NonNull
  public final MaterialTextView tvGold;

  @NonNull
  public final MaterialTextView tvLevel;

  @NonNull
  public final MaterialTextView tvNickname;

  @NonNull
  public final MaterialTextView tvNicknameValue;

  @NonNull
  public final MaterialTextView tvPhone;

  @NonNull
  public final MaterialTextView tvQq;

  @NonNull
  public final MaterialTextView tvSignature;

  @NonNull
  public final MaterialTextView tvStatFollowers;

  @NonNull
  public final MaterialTextView tvStatFollowing;

  @NonNull
  public final MaterialTextView tvStatPosts;

  @NonNull
  public final MaterialTextView tvStatResources;

  @NonNull
  public final MaterialTextView tvVip;

  @NonNull
  public final MaterialTextView tvWechat;

  private FragmentUserBinding(@NonNull FrameLayout rootView, @NonNull Button btnEditAvatar,
      @NonNull Button btnEditBirthday, @NonNull Button btnEditBlog, @NonNull Button btnEditGender,
      @NonNull Button btnEditNickname, @NonNull Button btnEditPhone, @NonNull Button btnEditQq,
      @NonNull Button btnEditSignature, @NonNull Button btnEditWechat, @NonNull Button btnLogout,
      @NonNull MaterialCardView btnMessages, @NonNull Button btnRefreshLogin,
      @NonNull MaterialCardView cardVip, @NonNull ShapeableImageView ivAvatar,
      @NonNull LinearProgressIndicator levelProgress, @NonNull MaterialTextView levelText,
      @NonNull MaterialTextView tvAccount, @NonNull MaterialTextView tvBirthday,
      @NonNull MaterialTextView tvBlog, @NonNull MaterialTextView tvGender,
      @NonNull MaterialTextView tvGold, @NonNull MaterialTextView tvLevel,
      @NonNull MaterialTextView tvNickname, @NonNull MaterialTextView tvNicknameValue,
      @NonNull MaterialTextView tvPhone, @NonNull MaterialTextView tvQq,
      @NonNull MaterialTextView tvSignature, @NonNull MaterialTextView tvStatFollowers,
      @NonNull MaterialTextView tvStatFollowing, @NonNull MaterialTextView tvStatPosts,
      @NonNull MaterialTextView tvStatResources, @NonNull MaterialTextView tvVip,
      @NonNull MaterialTextView tvWechat) {
    this.rootView = rootView;
    this.btnEditAvatar = btnEditAvatar;
    this.btnEditBirthday = btnEditBirthday;
    this.btnEditBlog = btnEditBlog;
    this.btnEditGender = btnEditGender;
    this.btnEditNickname = btnEditNickname;
    this.btnEditPhone = btnEditPhone;
    this.btnEditQq = btnEditQq;
    this.btnEditSignature = btnEditSignature;
    this.btnEditWechat = btnEditWechat;
    this.btnLogout = btnLogout;
    this.btnMessages = btnMessages;
    this.btnRefreshLogin = btnRefreshLogin;
    this.cardVip = cardVip;
    this.ivAvatar = ivAvatar;
    this.levelProgress = levelProgress;
    this.levelText = levelText;
    this.tvAccount = tvAccount;
    this.tvBirthday = tvBirthday;
    this.tvBlog = tvBlog;
    this.tvGender = tvGender;
    this.tvGold = tvGold;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvNicknameValue = tvNicknameValue;
    this.tvPhone = tvPhone;
    this.tvQq = tvQq;
    this.tvSignature = tvSignature;
    this.tvStatFollowers = tvStatFollowers;
    this.tvStatFollowing = tvStatFollowing;
    this.tvStatPosts = tvStatPosts;
    this.tvStatResources = tvStatResources;
    this.tvVip = tvVip;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received, not a copy or a fresh lookup.
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root, so its
    // layout_ attributes are not applied; use the three-argument form when the target ViewGroup is
    // known.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it
   * directly; with false, parent only supplies LayoutParams and may be null.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent. As a result,
    // bind and its FrameLayout cast always see the fragment_user tree, even when the view is
    // attached.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      // Attaching after inflation still lets the root keep the LayoutParams generated from parent.
      parent.addView(root);
    }
    // Every inflate path goes through the same lookups as a direct bind call, so a layout that
    // lacks a required id fails here instead of returning a partial binding.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, for example one inflated elsewhere.
   * Each successful call returns a new binding, and a missing view raises an exception rather than
   * returning null.
   */
  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing
    // ends the lookup and is reported by its resource name.
    int id;
    // Each break jumps past the return to the error path below, with id still holding the id whose
    // lookup failed, which is why id is assigned before each lookup and not after.
    missingId: {
      // The order of lookups decides what gets reported. If both tvBlog and tvVip are absent, the
      // break at tvBlog skips every later lookup, so only tvBlog is named.
      id = R.id.btnEditAvatar;
      Button btnEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAvatar == null) {
        break missingId;
      }

      id = R.id.btnEditBirthday;
      Button btnEditBirthday = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBirthday == null) {
        break missingId;
      }

      id = R.id.btnEditBlog;
      Button btnEditBlog = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBlog == null) {
        break missingId;
      }

      id = R.id.btnEditGender;
      Button btnEditGender = ViewBindings.findChildViewById(rootView, id);
      if (btnEditGender == null) {
        break missingId;
      }

      id = R.id.btnEditNickname;
      Button btnEditNickname = ViewBindings.findChildViewById(rootView, id);
      if (btnEditNickname == null) {
        break missingId;
      }

      id = R.id.btnEditPhone;
      Button btnEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPhone == null) {
        break missingId;
      }

      id = R.id.btnEditQq;
      Button btnEditQq = ViewBindings.findChildViewById(rootView, id);
      if (btnEditQq == null) {
        break missingId;
      }

      id = R.id.btnEditSignature;
      Button btnEditSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSignature == null) {
        break missingId;
      }

      id = R.id.btnEditWechat;
      Button btnEditWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnEditWechat == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnMessages;
      MaterialCardView btnMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnMessages == null) {
        break missingId;
      }

      id = R.id.btnRefreshLogin;
      Button btnRefreshLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshLogin == null) {
        break missingId;
      }

      id = R.id.cardVip;
      MaterialCardView cardVip = ViewBindings.findChildViewById(rootView, id);
      if (cardVip == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.levelProgress;
      LinearProgressIndicator levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.levelText;
      MaterialTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      MaterialTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      MaterialTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBlog;
      MaterialTextView tvBlog = ViewBindings.findChildViewById(rootView, id);
      if (tvBlog == null) {
        break missingId;
      }

      id = R.id.tvGender;
      MaterialTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvGold;
      MaterialTextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      MaterialTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      MaterialTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNicknameValue;
      MaterialTextView tvNicknameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameValue == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MaterialTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvQq;
      MaterialTextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      MaterialTextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tvStatFollowers;
      MaterialTextView tvStatFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvStatFollowers == null) {
        break missingId;
      }

      id = R.id.tvStatFollowing;
      MaterialTextView tvStatFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvStatFollowing == null) {
        break missingId;
      }

      id = R.id.tvStatPosts;
      MaterialTextView tvStatPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvStatPosts == null) {
        break missingId;
      }

      id = R.id.tvStatResources;
      MaterialTextView tvStatResources = ViewBindings.findChildViewById(rootView, id);
      if (tvStatResources == null) {
        break missingId;
      }

      id = R.id.tvVip;
      MaterialTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      MaterialTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The cast runs only after all thirty-three lookups succeed. A root that is not a
      // FrameLayout therefore passes every child check and then fails here with
      // ClassCastException.
      return new FragmentUserBinding((FrameLayout) rootView, btnEditAvatar, btnEditBirthday,
          btnEditBlog, btnEditGender, btnEditNickname, btnEditPhone, btnEditQq, btnEditSignature,
          btnEditWechat, btnLogout, btnMessages, btnRefreshLogin, cardVip, ivAvatar, levelProgress,
          levelText, tvAccount, tvBirthday, tvBlog, tvGender, tvGold, tvLevel, tvNickname,
          tvNicknameValue, tvPhone, tvQq, tvSignature, tvStatFollowers, tvStatFollowing, tvStatPosts,
          tvStatResources, tvVip, tvWechat);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "io.elmelix.mio:id/tvWechat" when
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so a caller must catch that type to handle a layout that
    // lacks one of the views above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
