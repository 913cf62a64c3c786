/*
 * Builds typed references to the views of the activity_import_backup layout, so callers can reach
 * the import button, the icon card, the icon, the toolbar and the two text views without their own
 * lookups. Both inflate overloads build the view tree from that layout and end in bind. bind finds
 * each child by ID and stops at the first one that is absent; otherwise it returns an instance
 * that wraps the root and the seven children. Instances are immutable: every field is final and is
 * set once in the private constructor.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ActivityImportBackupBinding implements ViewBinding {
  /**
   * The CoordinatorLayout at the top of the layout; each public field below is a view found
   * somewhere beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnImport;

  @NonNull
  public final MaterialCardView cardIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvTitle;

  private ActivityImportBackupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnImport, @NonNull MaterialCardView cardIcon,
      @NonNull LinearLayout content, @NonNull ShapeableImageView ivIcon,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvDesc,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.cardIcon = cardIcon;
    this.content = content;
    this.ivIcon = ivIcon;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater turn the root's layout attributes into LayoutParams, but
    // attaching is left to addView; when attachToParent is true the parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_import_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view in this
    // order: if btnImport and tvTitle are both absent, the message names btnImport.
    missingId: {
      id = R.id.btnImport;
      Button btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      MaterialCardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CoordinatorLayout, even when all
      // seven children were found.
      return new ActivityImportBackupBinding((CoordinatorLayout) rootView, btnImport, cardIcon,
          content, ivIcon, toolbar, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
