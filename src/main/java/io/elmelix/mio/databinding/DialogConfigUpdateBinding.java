/*
 * Wraps the dialog_config_update layout, binding its LinearLayout root to nine child views: two
 * cards, a RecyclerView and six text views. bind finds them one after another in alphabetical
 * order of field name and stops at the first one not found. A layout missing several views
 * therefore reports only the earliest of them in that order. The private constructor stores every
 * reference in a final field, and inflate, the only other way in, always ends in bind.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class DialogConfigUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardChangelog;

  @NonNull
  public final MaterialCardView cardUpdateUrl;

  /**
   * Only the RecyclerView reference is held here; its adapter is not set by this class, so rows
   * appear only after a caller attaches one.
   */
  @NonNull
  public final RecyclerView rvChangelog;

  @NonNull
  public final MaterialTextView tvDialogAuthor;

  @NonNull
  public final MaterialTextView tvDialogConfigName;

  @NonNull
  public final MaterialTextView tvDialogCurrentVersion;

  @NonNull
  public final MaterialTextView tvDialogDescription;

  @NonNull
  public final MaterialTextView tvDialogRemoteVersion;

  @NonNull
  public final MaterialTextView tvDialogUpdateUrl;

  private DialogConfigUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardChangelog, @NonNull MaterialCardView cardUpdateUrl,
      @NonNull RecyclerView rvChangelog, @NonNull MaterialTextView tvDialogAuthor,
      @NonNull MaterialTextView tvDialogConfigName,
      @NonNull MaterialTextView tvDialogCurrentVersion,
      @NonNull MaterialTextView tvDialogDescription,
      @NonNull MaterialTextView tvDialogRemoteVersion, @NonNull MaterialTextView tvDialogUpdateUrl) {
    this.rootView = rootView;
    this.cardChangelog = cardChangelog;
    this.cardUpdateUrl = cardUpdateUrl;
    this.rvChangelog = rvChangelog;
    this.tvDialogAuthor = tvDialogAuthor;
    this.tvDialogConfigName = tvDialogConfigName;
    this.tvDialogCurrentVersion = tvDialogCurrentVersion;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogRemoteVersion = tvDialogRemoteVersion;
    this.tvDialogUpdateUrl = tvDialogUpdateUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root is detached and
    // has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_config_update, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs parent to be non-null. The root is
      // added after inflation, so bind below works on the same tree either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run in a fixed order, and each sets id before searching so that, on a break, id
    // names the view that failed. For example, if cardChangelog and tvDialogAuthor were both
    // absent, the first check breaks and only cardChangelog is reported.
    missingId: {
      id = R.id.cardChangelog;
      MaterialCardView cardChangelog = ViewBindings.findChildViewById(rootView, id);
      if (cardChangelog == null) {
        break missingId;
      }

      id = R.id.cardUpdateUrl;
      MaterialCardView cardUpdateUrl = ViewBindings.findChildViewById(rootView, id);
      if (cardUpdateUrl == null) {
        break missingId;
      }

      id = R.id.rvChangelog;
      RecyclerView rvChangelog = ViewBindings.findChildViewById(rootView, id);
      if (rvChangelog == null) {
        break missingId;
      }

      id = R.id.tvDialogAuthor;
      MaterialTextView tvDialogAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAuthor == null) {
        break missingId;
      }

      id = R.id.tvDialogConfigName;
      MaterialTextView tvDialogConfigName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfigName == null) {
        break missingId;
      }

      id = R.id.tvDialogCurrentVersion;
      MaterialTextView tvDialogCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvDialogDescription;
      MaterialTextView tvDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tvDialogRemoteVersion;
      MaterialTextView tvDialogRemoteVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRemoteVersion == null) {
        break missingId;
      }

      id = R.id.tvDialogUpdateUrl;
      MaterialTextView tvDialogUpdateUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUpdateUrl == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the cast requires the layout root
      // to be a LinearLayout.
      return new DialogConfigUpdateBinding((LinearLayout) rootView, cardChangelog, cardUpdateUrl,
          rvChangelog, tvDialogAuthor, tvDialogConfigName, tvDialogCurrentVersion,
          tvDialogDescription, tvDialogRemoteVersion, tvDialogUpdateUrl);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
