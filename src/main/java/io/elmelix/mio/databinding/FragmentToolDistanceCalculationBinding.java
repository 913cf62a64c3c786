/*
 * Binds the views of the fragment_tool_distance_calculation layout to typed fields: one button,
 * six start and end X/Y/Z input fields and three result text views. An instance comes from
 * inflate, which inflates the layout and passes the root on, or from bind on an existing root.
 * bind fetches the ten views in a fixed order and throws at the first one it cannot find, naming
 * it. Because the constructor is private and fed only by bind, every field of a returned binding
 * refers to a view that was present in the layout.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FragmentToolDistanceCalculationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final TextInputEditText etEndX;

  @NonNull
  public final TextInputEditText etEndY;

  @NonNull
  public final TextInputEditText etEndZ;

  @NonNull
  public final TextInputEditText etStartX;

  @NonNull
  public final TextInputEditText etStartY;

  @NonNull
  public final TextInputEditText etStartZ;

  @NonNull
  public final MaterialTextView tvChebyshev;

  @NonNull
  public final MaterialTextView tvEuclidean;

  @NonNull
  public final MaterialTextView tvManhattan;

  /**
   * Takes the root plus ten already checked views; kept private so no caller can build a binding
   * with null fields.
   */
  private FragmentToolDistanceCalculationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCalculate, @NonNull TextInputEditText etEndX,
      @NonNull TextInputEditText etEndY, @NonNull TextInputEditText etEndZ,
      @NonNull TextInputEditText etStartX, @NonNull TextInputEditText etStartY,
      @NonNull TextInputEditText etStartZ, @NonNull MaterialTextView tvChebyshev,
      @NonNull MaterialTextView tvEuclidean, @NonNull MaterialTextView tvManhattan) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.etEndX = etEndX;
    this.etEndY = etEndY;
    this.etEndZ = etEndZ;
    this.etStartX = etStartX;
    this.etStartY = etStartY;
    this.etStartZ = etStartZ;
    this.tvChebyshev = tvChebyshev;
    this.tvEuclidean = tvEuclidean;
    this.tvManhattan = tvManhattan;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to FrameLayout, which holds because bind casts
   * the root to that type before calling the constructor.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolDistanceCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a standalone root
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolDistanceCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only contributes layout params, and the
    // addView below does the attaching when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tool_distance_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolDistanceCalculationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is assigned before every lookup; a break keeps the id of the view that failed, and the
      // code after the labeled block reads it.
      id = R.id.btn_calculate;
      MaterialButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.et_end_x;
      TextInputEditText etEndX = ViewBindings.findChildViewById(rootView, id);
      if (etEndX == null) {
        break missingId;
      }

      id = R.id.et_end_y;
      TextInputEditText etEndY = ViewBindings.findChildViewById(rootView, id);
      if (etEndY == null) {
        break missingId;
      }

      id = R.id.et_end_z;
      TextInputEditText etEndZ = ViewBindings.findChildViewById(rootView, id);
      if (etEndZ == null) {
        break missingId;
      }

      id = R.id.et_start_x;
      TextInputEditText etStartX = ViewBindings.findChildViewById(rootView, id);
      if (etStartX == null) {
        break missingId;
      }

      id = R.id.et_start_y;
      TextInputEditText etStartY = ViewBindings.findChildViewById(rootView, id);
      if (etStartY == null) {
        break missingId;
      }

      id = R.id.et_start_z;
      TextInputEditText etStartZ = ViewBindings.findChildViewById(rootView, id);
      if (etStartZ == null) {
        break missingId;
      }

      id = R.id.tv_chebyshev;
      MaterialTextView tvChebyshev = ViewBindings.findChildViewById(rootView, id);
      if (tvChebyshev == null) {
        break missingId;
      }

      id = R.id.tv_euclidean;
      MaterialTextView tvEuclidean = ViewBindings.findChildViewById(rootView, id);
      if (tvEuclidean == null) {
        break missingId;
      }

      id = R.id.tv_manhattan;
      MaterialTextView tvManhattan = ViewBindings.findChildViewById(rootView, id);
      if (tvManhattan == null) {
        break missingId;
      }

      // Only reached when all ten lookups found a view; a root that is not a FrameLayout makes
      // this cast throw ClassCastException.
      return new FragmentToolDistanceCalculationBinding((FrameLayout) rootView, btnCalculate,
          etEndX, etEndY, etEndZ, etStartX, etStartY, etStartZ, tvChebyshev, tvEuclidean,
          tvManhattan);
    }
    // Resolves the failed id to a name such as io.elmelix.mio:id/tv_manhattan for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
