/*
 * Wraps the dialog_message_detail layout, giving callers its LinearLayout root and four
 * MaterialTextView children as final fields. inflate builds the tree and defers to bind, which
 * checks the children in the order content, sender, time, title and reports only the first that is
 * missing. The binding holds references only; setting text on the views is left to callers.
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

import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class DialogMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvDetailContent;

  @NonNull
  public final MaterialTextView tvDetailSender;

  @NonNull
  public final MaterialTextView tvDetailTime;

  @NonNull
  public final MaterialTextView tvDetailTitle;

  private DialogMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvDetailContent, @NonNull MaterialTextView tvDetailSender,
      @NonNull MaterialTextView tvDetailTime, @NonNull MaterialTextView tvDetailTitle) {
    this.rootView = rootView;
    this.tvDetailContent = tvDetailContent;
    this.tvDetailSender = tvDetailSender;
    this.tvDetailTime = tvDetailTime;
    this.tvDetailTitle = tvDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root the bindings were resolved from; the four text views are its descendants.
    return rootView;
  }

  @NonNull
  public static DialogMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view. The addView below is the only attach, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed check breaks here with id set to the view just tried. For instance, a layout
    // lacking tvDetailTime but holding the other three passes two checks and reports tvDetailTime.
    missingId: {
      id = R.id.tvDetailContent;
      MaterialTextView tvDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailContent == null) {
        break missingId;
      }

      id = R.id.tvDetailSender;
      MaterialTextView tvDetailSender = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSender == null) {
        break missingId;
      }

      id = R.id.tvDetailTime;
      MaterialTextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTime == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      MaterialTextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      return new DialogMessageDetailBinding((LinearLayout) rootView, tvDetailContent,
          tvDetailSender, tvDetailTime, tvDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
