/*
 * Binds the item_configs layout to typed fields: three MaterialButtons, a warning card, an enable
 * switch and six text views under a LinearLayout root. Both inflate overloads end in bind, which
 * checks the eleven ids in declaration order. It either builds the binding with all of them or
 * throws a NullPointerException naming the first absent one. All fields are final, so a binding
 * stays tied to the one view tree it was built from.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ItemConfigsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCheckUpdate;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnEdit;

  /**
   * cardWarning and tvWarning are looked up separately by their own ids; the text view is not
   * reached through the card, so each needs its own id in the layout.
   */
  @NonNull
  public final MaterialCardView cardWarning;

  /**
   * Typed as MaterialSwitch, which inherits the CompoundButton API, so checked state and change
   * listeners are set directly on this field.
   */
  @NonNull
  public final MaterialSwitch switchEnable;

  @NonNull
  public final MaterialTextView tvConfigDescription;

  @NonNull
  public final MaterialTextView tvConfigName;

  @NonNull
  public final MaterialTextView tvLocked;

  @NonNull
  public final MaterialTextView tvPackageName;

  @NonNull
  public final MaterialTextView tvVersion;

  @NonNull
  public final MaterialTextView tvWarning;

  /**
   * Private, so only bind creates instances, and only after all eleven lookups returned non-null.
   * Six consecutive MaterialTextView parameters mean a reordering here that is not matched in bind
   * would compile yet swap text views between fields.
   */
  private ItemConfigsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCheckUpdate,
      @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnEdit,
      @NonNull MaterialCardView cardWarning, @NonNull MaterialSwitch switchEnable,
      @NonNull MaterialTextView tvConfigDescription, @NonNull MaterialTextView tvConfigName,
      @NonNull MaterialTextView tvLocked, @NonNull MaterialTextView tvPackageName,
      @NonNull MaterialTextView tvVersion, @NonNull MaterialTextView tvWarning) {
    this.rootView = rootView;
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.cardWarning = cardWarning;
    this.switchEnable = switchEnable;
    this.tvConfigDescription = tvConfigDescription;
    this.tvConfigName = tvConfigName;
    this.tvLocked = tvLocked;
    this.tvPackageName = tvPackageName;
    this.tvVersion = tvVersion;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container; use the three-argument form
    // when the item will be placed in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than parent, so bind and
    // its LinearLayout cast work on item_configs even when attaching.
    View root = inflater.inflate(R.layout.item_configs, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing
    // ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      // If both btnEdit and tvVersion are absent, id holds R.id.btnEdit at the break and the later
      // lookups never run, so only btnEdit is reported.
      id = R.id.btnCheckUpdate;
      MaterialButton btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.cardWarning;
      MaterialCardView cardWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardWarning == null) {
        break missingId;
      }

      id = R.id.switchEnable;
      MaterialSwitch switchEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnable == null) {
        break missingId;
      }

      id = R.id.tvConfigDescription;
      MaterialTextView tvConfigDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigDescription == null) {
        break missingId;
      }

      id = R.id.tvConfigName;
      MaterialTextView tvConfigName = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigName == null) {
        break missingId;
      }

      id = R.id.tvLocked;
      MaterialTextView tvLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvLocked == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      MaterialTextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      MaterialTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast happens only after every child is found. A root that is not a LinearLayout gets
      // past all eleven checks and then throws ClassCastException here.
      return new ItemConfigsBinding((LinearLayout) rootView, btnCheckUpdate, btnDelete, btnEdit,
          cardWarning, switchEnable, tvConfigDescription, tvConfigName, tvLocked, tvPackageName,
          tvVersion, tvWarning);
    }
    // Only reached through break; id holds the failed lookup, e.g. "io.elmelix.mio:id/tvWarning"
    // when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so a caller must catch that type to handle a layout that
    // lacks one of the required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
