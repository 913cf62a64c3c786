/*
 * Binds the floating_window_cps_indicator layout, a card that holds one text view. inflate creates
 * the tree and bind casts the root and finds tv_cps, so callers set the text through tvCps without
 * further lookups.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FloatingWindowCpsIndicatorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cpsCard;

  @NonNull
  public final MaterialTextView tvCps;

  private FloatingWindowCpsIndicatorBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cpsCard, @NonNull MaterialTextView tvCps) {
    this.rootView = rootView;
    this.cpsCard = cpsCard;
    this.tvCps = tvCps;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowCpsIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowCpsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_window_cps_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowCpsIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The root serves as both rootView and cpsCard; a child search would not return it, so it is
      // cast, throwing ClassCastException for any other root type.
      MaterialCardView cpsCard = (MaterialCardView) rootView;

      id = R.id.tv_cps;
      // If rootView is not a ViewGroup this lookup yields null, so bind reports tv_cps as missing.
      MaterialTextView tvCps = ViewBindings.findChildViewById(rootView, id);
      if (tvCps == null) {
        break missingId;
      }

      return new FloatingWindowCpsIndicatorBinding((MaterialCardView) rootView, cpsCard, tvCps);
    }
    // tv_cps is the only lookup, so this is reached only when it is absent and the message ends in
    // id/tv_cps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
