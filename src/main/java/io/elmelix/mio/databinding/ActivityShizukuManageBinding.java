/*
 * Binds the views of the Shizuku management layout to typed fields, so an activity can reach them
 * without doing its own lookups. Both inflate methods end in bind, and so does any caller that
 * already has an inflated tree. bind looks up each required child by id and builds the holder only
 * when every one is found. The first missing view stops the search and ends in a
 * NullPointerException naming its id, so no holder instance ever has a null field.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ActivityShizukuManageBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; it is the same object as main.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnGrantPermission;

  @NonNull
  public final Button btnInstallShizuku;

  @NonNull
  public final Button btnTestConnection;

  @NonNull
  public final Button btnTestKeyMapping;

  @NonNull
  public final MaterialCardView cardInstall;

  @NonNull
  public final MaterialCardView cardKeyMapTest;

  @NonNull
  public final MaterialCardView cardPermission;

  @NonNull
  public final MaterialCardView cardTest;

  /**
   * This is the root itself rather than a child found by id, so it is always the same instance as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvKeyMapResult;

  @NonNull
  public final MaterialTextView tvLogContent;

  @NonNull
  public final MaterialTextView tvShizukuStatus;

  @NonNull
  public final MaterialTextView tvShizukuVersion;

  /**
   * Private, so bind is the only way to build an instance, and bind checks every argument for null
   * first.
   */
  private ActivityShizukuManageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnGrantPermission, @NonNull Button btnInstallShizuku,
      @NonNull Button btnTestConnection, @NonNull Button btnTestKeyMapping,
      @NonNull MaterialCardView cardInstall, @NonNull MaterialCardView cardKeyMapTest,
      @NonNull MaterialCardView cardPermission, @NonNull MaterialCardView cardTest,
      @NonNull CoordinatorLayout main, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvKeyMapResult,
      @NonNull MaterialTextView tvLogContent, @NonNull MaterialTextView tvShizukuStatus,
      @NonNull MaterialTextView tvShizukuVersion) {
    this.rootView = rootView;
    this.btnGrantPermission = btnGrantPermission;
    this.btnInstallShizuku = btnInstallShizuku;
    this.btnTestConnection = btnTestConnection;
    this.btnTestKeyMapping = btnTestKeyMapping;
    this.cardInstall = cardInstall;
    this.cardKeyMapTest = cardKeyMapTest;
    this.cardPermission = cardPermission;
    this.cardTest = cardTest;
    this.main = main;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvKeyMapResult = tvKeyMapResult;
    this.tvLogContent = tvLogContent;
    this.tvShizukuStatus = tvShizukuStatus;
    this.tvShizukuVersion = tvShizukuVersion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result, so the caller must place getRoot into
   * a view hierarchy itself.
   */
  @NonNull
  public static ActivityShizukuManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShizukuManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root rather than the parent. A given
    // parent only supplies layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_shizuku_manage, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. It is cast once the four card lookups succeed, so a
   * missing button or card is reported first, and a wrong root type then fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityShizukuManageBinding bind(@NonNull View rootView) {
    // Keeps the id of the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the return and landing on the
    // throw. Lookups run in field order and stop at the first miss: if btnTestConnection is
    // absent, the two buttons before it are found, id is left at R.id.btnTestConnection, and the
    // views after it are never searched.
    missingId: {
      id = R.id.btnGrantPermission;
      Button btnGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantPermission == null) {
        break missingId;
      }

      id = R.id.btnInstallShizuku;
      Button btnInstallShizuku = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallShizuku == null) {
        break missingId;
      }

      id = R.id.btnTestConnection;
      Button btnTestConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnTestConnection == null) {
        break missingId;
      }

      id = R.id.btnTestKeyMapping;
      Button btnTestKeyMapping = ViewBindings.findChildViewById(rootView, id);
      if (btnTestKeyMapping == null) {
        break missingId;
      }

      id = R.id.cardInstall;
      MaterialCardView cardInstall = ViewBindings.findChildViewById(rootView, id);
      if (cardInstall == null) {
        break missingId;
      }

      id = R.id.cardKeyMapTest;
      MaterialCardView cardKeyMapTest = ViewBindings.findChildViewById(rootView, id);
      if (cardKeyMapTest == null) {
        break missingId;
      }

      id = R.id.cardPermission;
      MaterialCardView cardPermission = ViewBindings.findChildViewById(rootView, id);
      if (cardPermission == null) {
        break missingId;
      }

      id = R.id.cardTest;
      MaterialCardView cardTest = ViewBindings.findChildViewById(rootView, id);
      if (cardTest == null) {
        break missingId;
      }

      // No lookup is needed here, because main is the root cast to its layout type and so cannot
      // be missing.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvKeyMapResult;
      MaterialTextView tvKeyMapResult = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyMapResult == null) {
        break missingId;
      }

      id = R.id.tvLogContent;
      MaterialTextView tvLogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLogContent == null) {
        break missingId;
      }

      id = R.id.tvShizukuStatus;
      MaterialTextView tvShizukuStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShizukuStatus == null) {
        break missingId;
      }

      id = R.id.tvShizukuVersion;
      MaterialTextView tvShizukuVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvShizukuVersion == null) {
        break missingId;
      }

      return new ActivityShizukuManageBinding((CoordinatorLayout) rootView, btnGrantPermission,
          btnInstallShizuku, btnTestConnection, btnTestKeyMapping, cardInstall, cardKeyMapTest,
          cardPermission, cardTest, main, scrollView, toolbar, tvKeyMapResult, tvLogContent,
          tvShizukuStatus, tvShizukuVersion);
    }
    // Only reached through a break. getResourceName expands the id left by the failed lookup into
    // its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
