/*
 * Wraps the dialog_auto_open_game layout so callers get its root LinearLayout and three child
 * views as typed fields instead of repeated lookups. Callers get an instance only through inflate
 * or bind. inflate builds the view tree and passes it to bind, which finds every child by id and
 * stops with an error if any is absent. Fields are final and set once in the private constructor,
 * so a binding always reflects the tree it was built from.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.elmelix.mio.R;

public final class DialogAutoOpenGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPresetInternational;

  @NonNull
  public final MaterialButton btnPresetNetease;

  @NonNull
  public final TextInputEditText editGamePackage;

  private DialogAutoOpenGameBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnPresetInternational, @NonNull MaterialButton btnPresetNetease,
      @NonNull TextInputEditText editGamePackage) {
    this.rootView = rootView;
    this.btnPresetInternational = btnPresetInternational;
    this.btnPresetNetease = btnPresetNetease;
    this.editGamePackage = editGamePackage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoOpenGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoOpenGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so a given parent only supplies layout parameters.
    // Attaching happens below through addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_auto_open_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoOpenGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break skips the return and lands on the throw, with id still holding the last lookup
    // tried; for example, if btn_preset_netease is absent, the message names that id.
    missingId: {
      id = R.id.btn_preset_international;
      MaterialButton btnPresetInternational = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetInternational == null) {
        break missingId;
      }

      id = R.id.btn_preset_netease;
      MaterialButton btnPresetNetease = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetNetease == null) {
        break missingId;
      }

      id = R.id.edit_game_package;
      TextInputEditText editGamePackage = ViewBindings.findChildViewById(rootView, id);
      if (editGamePackage == null) {
        break missingId;
      }

      return new DialogAutoOpenGameBinding((LinearLayout) rootView, btnPresetInternational,
          btnPresetNetease, editGamePackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
