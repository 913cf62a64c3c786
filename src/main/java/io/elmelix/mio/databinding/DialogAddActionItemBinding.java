/*
 * Gives typed references to the two text editors of the dialog_add_action_item layout, whose root
 * is a LinearLayout. inflate builds the layout and passes its root to bind, which resolves both
 * IDs or throws, naming whichever is missing first.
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

import com.google.android.material.textfield.TextInputEditText;

import io.elmelix.mio.R;

public final class DialogAddActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etDialogId;

  @NonNull
  public final TextInputEditText etDialogTitle;

  private DialogAddActionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etDialogId, @NonNull TextInputEditText etDialogTitle) {
    this.rootView = rootView;
    this.etDialogId = etDialogId;
    this.etDialogTitle = etDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies LayoutParams and the layout's root comes back
    // for bind; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_add_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddActionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.etDialogId;
      TextInputEditText etDialogId = ViewBindings.findChildViewById(rootView, id);
      if (etDialogId == null) {
        break missingId;
      }

      id = R.id.etDialogTitle;
      TextInputEditText etDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (etDialogTitle == null) {
        break missingId;
      }

      // Reached only when both editors were found; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new DialogAddActionItemBinding((LinearLayout) rootView, etDialogId, etDialogTitle);
    }
    // Example: if etDialogId is absent, the first lookup breaks with id equal to R.id.etDialogId,
    // etDialogTitle is never checked, and that ID's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
