/*
 * Holds typed references to the thirty-five child views of the binary coordinate search layout and
 * to its FrameLayout root, so a fragment can use them directly. inflate inflates the layout
 * detached, adds it to a parent when asked, and passes the root to bind. bind looks up every
 * required view by id in alphabetical order of the ids, stops at the first one absent and throws a
 * NullPointerException naming it. Only when all are found does it call the private constructor,
 * and since every field is final the binding never changes afterwards.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FragmentToolBinaryCoordinateSearchBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, because bind casts the passed view to that type; any other
   * root class makes bind throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field name is the camel-case form of the layout id bind used to find it; for example,
   * btn_copy_precision becomes btnCopyPrecision.
   */
  @NonNull
  public final MaterialButton btnCopyPrecision;

  @NonNull
  public final MaterialButton btnCopyQuadrant;

  @NonNull
  public final MaterialButton btnCopyTeleport;

  @NonNull
  public final MaterialButton btnHasTarget;

  @NonNull
  public final MaterialButton btnNoTarget;

  /**
   * The four buttons btnQ1 to btnQ4 are looked up one after another, under the ids btn_q1 to
   * btn_q4.
   */
  @NonNull
  public final MaterialButton btnQ1;

  @NonNull
  public final MaterialButton btnQ2;

  @NonNull
  public final MaterialButton btnQ3;

  @NonNull
  public final MaterialButton btnQ4;

  @NonNull
  public final MaterialButton btnResetError;

  @NonNull
  public final MaterialButton btnResetSession;

  @NonNull
  public final MaterialButton btnStart;

  /**
   * Ten MaterialCardView fields follow. Like every view field, each is set once from the lookup
   * for its id and is never null on a built binding.
   */
  @NonNull
  public final MaterialCardView cardError;

  @NonNull
  public final MaterialCardView cardPrecision;

  @NonNull
  public final MaterialCardView cardPrecisionCommand;

  @NonNull
  public final MaterialCardView cardProgress;

  @NonNull
  public final MaterialCardView cardQuadrant;

  @NonNull
  public final MaterialCardView cardQuadrantCommand;

  @NonNull
  public final MaterialCardView cardReset;

  @NonNull
  public final MaterialCardView cardResult;

  @NonNull
  public final MaterialCardView cardSettings;

  @NonNull
  public final MaterialCardView cardTeleportCommand;

  /**
   * Both progress indicators, circular and linear, are required views. A layout that leaves either
   * one out makes bind throw instead of returning a binding.
   */
  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  /**
   * All three text inputs are TextInputEditText. A view of another class placed under one of these
   * ids fails with ClassCastException at its lookup.
   */
  @NonNull
  public final TextInputEditText etPlayerName;

  @NonNull
  public final TextInputEditText etSearchRange;

  @NonNull
  public final TextInputEditText etYLevel;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  /**
   * Eight MaterialTextView fields close the list, and bind looks them up last because their ids
   * start with tv_.
   */
  @NonNull
  public final MaterialTextView tvAxisInfo;

  @NonNull
  public final MaterialTextView tvCurrentRange;

  @NonNull
  public final MaterialTextView tvErrorMessage;

  @NonNull
  public final MaterialTextView tvFinalCoordinate;

  @NonNull
  public final MaterialTextView tvPrecisionCommand;

  @NonNull
  public final MaterialTextView tvProgressText;

  @NonNull
  public final MaterialTextView tvQuadrantCommand;

  @NonNull
  public final MaterialTextView tvTeleportCommand;

  /**
   * Takes the views in the order bind found them. Because it is private, it runs only after all
   * thirty-five lookups returned non-null.
   */
  private FragmentToolBinaryCoordinateSearchBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCopyPrecision, @NonNull MaterialButton btnCopyQuadrant,
      @NonNull MaterialButton btnCopyTeleport, @NonNull MaterialButton btnHasTarget,
      @NonNull MaterialButton btnNoTarget, @NonNull MaterialButton btnQ1,
      @NonNull MaterialButton btnQ2, @NonNull MaterialButton btnQ3, @NonNull MaterialButton btnQ4,
      @NonNull MaterialButton btnResetError, @NonNull MaterialButton btnResetSession,
      @NonNull MaterialButton btnStart, @NonNull MaterialCardView cardError,
      @NonNull MaterialCardView cardPrecision,
      @NonNull MaterialCardView cardPrecisionCommand, @NonNull MaterialCardView cardProgress,
      @NonNull MaterialCardView cardQuadrant, @NonNull MaterialCardView cardQuadrantCommand,
      @NonNull MaterialCardView cardReset, @NonNull MaterialCardView cardResult,
      @NonNull MaterialCardView cardSettings, @NonNull MaterialCardView cardTeleportCommand,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull TextInputEditText etPlayerName, @NonNull TextInputEditText etSearchRange,
      @NonNull TextInputEditText etYLevel, @NonNull LinearProgressIndicator linearProgress,
      @NonNull MaterialTextView tvAxisInfo, @NonNull MaterialTextView tvCurrentRange,
      @NonNull MaterialTextView tvErrorMessage, @NonNull MaterialTextView tvFinalCoordinate,
      @NonNull MaterialTextView tvPrecisionCommand, @NonNull MaterialTextView tvProgressText,
      @NonNull MaterialTextView tvQuadrantCommand, @NonNull MaterialTextView tvTeleportCommand) {
    this.rootView = rootView;
    this.btnCopyPrecision = btnCopyPrecision;
    this.btnCopyQuadrant = btnCopyQuadrant;
    this.btnCopyTeleport = btnCopyTeleport;
    this.btnHasTarget = btnHasTarget;
    this.btnNoTarget = btnNoTarget;
    this.btnQ1 = btnQ1;
    this.btnQ2 = btnQ2;
    this.btnQ3 = btnQ3;
    this.btnQ4 = btnQ4;
    this.btnResetError = btnResetError;
    this.btnResetSession = btnResetSession;
    this.btnStart = btnStart;
    this.cardError = cardError;
    this.cardPrecision = cardPrecision;
    this.cardPrecisionCommand = cardPrecisionCommand;
    this.cardProgress = cardProgress;
    this.cardQuadrant = cardQuadrant;
    this.cardQuadrantCommand = cardQuadrantCommand;
    this.cardReset = cardReset;
    this.cardResult = cardResult;
    this.cardSettings = cardSettings;
    this.cardTeleportCommand = cardTeleportCommand;
    this.circularProgressIndicator = circularProgressIndicator;
    this.etPlayerName = etPlayerName;
    this.etSearchRange = etSearchRange;
    this.etYLevel = etYLevel;
    this.linearProgress = linearProgress;
    this.tvAxisInfo = tvAxisInfo;
    this.tvCurrentRange = tvCurrentRange;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFinalCoordinate = tvFinalCoordinate;
    this.tvPrecisionCommand = tvPrecisionCommand;
    this.tvProgressText = tvProgressText;
    this.tvQuadrantCommand = tvQuadrantCommand;
    this.tvTeleportCommand = tvTeleportCommand;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Gives the FrameLayout that bind cast from the view it received, for example to return from a
    // fragment's onCreateView.
    return rootView;
  }

  @NonNull
  public static FragmentToolBinaryCoordinateSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and because
    // attachToParent is false the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolBinaryCoordinateSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root and not the parent.
    // bind depends on this, since it casts that view to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_tool_binary_coordinate_search, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolBinaryCoordinateSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this labelled block with id still set to the view
    // that was missing. This skips the constructor call and goes to the error path.
    missingId: {
      id = R.id.btn_copy_precision;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Its generic result is cast to the declared type at this assignment.
      MaterialButton btnCopyPrecision = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPrecision == null) {
        break missingId;
      }

      id = R.id.btn_copy_quadrant;
      MaterialButton btnCopyQuadrant = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyQuadrant == null) {
        break missingId;
      }

      id = R.id.btn_copy_teleport;
      MaterialButton btnCopyTeleport = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTeleport == null) {
        break missingId;
      }

      id = R.id.btn_has_target;
      MaterialButton btnHasTarget = ViewBindings.findChildViewById(rootView, id);
      if (btnHasTarget == null) {
        break missingId;
      }

      id = R.id.btn_no_target;
      MaterialButton btnNoTarget = ViewBindings.findChildViewById(rootView, id);
      if (btnNoTarget == null) {
        break missingId;
      }

      id = R.id.btn_q1;
      MaterialButton btnQ1 = ViewBindings.findChildViewById(rootView, id);
      if (btnQ1 == null) {
        break missingId;
      }

      id = R.id.btn_q2;
      MaterialButton btnQ2 = ViewBindings.findChildViewById(rootView, id);
      if (btnQ2 == null) {
        break missingId;
      }

      id = R.id.btn_q3;
      MaterialButton btnQ3 = ViewBindings.findChildViewById(rootView, id);
      if (btnQ3 == null) {
        break missingId;
      }

      id = R.id.btn_q4;
      MaterialButton btnQ4 = ViewBindings.findChildViewById(rootView, id);
      if (btnQ4 == null) {
        break missingId;
      }

      id = R.id.btn_reset_error;
      MaterialButton btnResetError = ViewBindings.findChildViewById(rootView, id);
      if (btnResetError == null) {
        break missingId;
      }

      id = R.id.btn_reset_session;
      MaterialButton btnResetSession = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSession == null) {
        break missingId;
      }

      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // The lookups move from button ids to card ids here, still in alphabetical order of the ids.
      // A layout missing several views therefore reports only the alphabetically first of them.
      id = R.id.card_error;
      MaterialCardView cardError = ViewBindings.findChildViewById(rootView, id);
      if (cardError == null) {
        break missingId;
      }

      id = R.id.card_precision;
      MaterialCardView cardPrecision = ViewBindings.findChildViewById(rootView, id);
      if (cardPrecision == null) {
        break missingId;
      }

      id = R.id.card_precision_command;
      MaterialCardView cardPrecisionCommand = ViewBindings.findChildViewById(rootView, id);
      if (cardPrecisionCommand == null) {
        break missingId;
      }

      id = R.id.card_progress;
      MaterialCardView cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.card_quadrant;
      MaterialCardView cardQuadrant = ViewBindings.findChildViewById(rootView, id);
      if (cardQuadrant == null) {
        break missingId;
      }

      id = R.id.card_quadrant_command;
      MaterialCardView cardQuadrantCommand = ViewBindings.findChildViewById(rootView, id);
      if (cardQuadrantCommand == null) {
        break missingId;
      }

      id = R.id.card_reset;
      MaterialCardView cardReset = ViewBindings.findChildViewById(rootView, id);
      if (cardReset == null) {
        break missingId;
      }

      id = R.id.card_result;
      MaterialCardView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.card_settings;
      MaterialCardView cardSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardSettings == null) {
        break missingId;
      }

      id = R.id.card_teleport_command;
      MaterialCardView cardTeleportCommand = ViewBindings.findChildViewById(rootView, id);
      if (cardTeleportCommand == null) {
        break missingId;
      }

      id = R.id.circular_progress_indicator;
      // Unlike the progress bar found later under linear_progress, this field keeps its layout
      // id's full name.
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.et_player_name;
      TextInputEditText etPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (etPlayerName == null) {
        break missingId;
      }

      id = R.id.et_search_range;
      TextInputEditText etSearchRange = ViewBindings.findChildViewById(rootView, id);
      if (etSearchRange == null) {
        break missingId;
      }

      id = R.id.et_y_level;
      TextInputEditText etYLevel = ViewBindings.findChildViewById(rootView, id);
      if (etYLevel == null) {
        break missingId;
      }

      // Both progress indicators come from the Material library and are found the same way as the
      // other views, with no special handling.
      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.tv_axis_info;
      MaterialTextView tvAxisInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAxisInfo == null) {
        break missingId;
      }

      id = R.id.tv_current_range;
      MaterialTextView tvCurrentRange = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRange == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      MaterialTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_final_coordinate;
      MaterialTextView tvFinalCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalCoordinate == null) {
        break missingId;
      }

      id = R.id.tv_precision_command;
      MaterialTextView tvPrecisionCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecisionCommand == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      MaterialTextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_quadrant_command;
      MaterialTextView tvQuadrantCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadrantCommand == null) {
        break missingId;
      }

      id = R.id.tv_teleport_command;
      MaterialTextView tvTeleportCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvTeleportCommand == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments keep the same order as the lookups
      // and the constructor parameters.
      return new FragmentToolBinaryCoordinateSearchBinding((FrameLayout) rootView, btnCopyPrecision,
          btnCopyQuadrant, btnCopyTeleport, btnHasTarget, btnNoTarget, btnQ1, btnQ2, btnQ3, btnQ4,
          btnResetError, btnResetSession, btnStart, cardError, cardPrecision, cardPrecisionCommand,
          cardProgress, cardQuadrant, cardQuadrantCommand, cardReset, cardResult, cardSettings,
          cardTeleportCommand, circularProgressIndicator, etPlayerName, etSearchRange, etYLevel,
          linearProgress, tvAxisInfo, tvCurrentRange, tvErrorMessage, tvFinalCoordinate,
          tvPrecisionCommand, tvProgressText, tvQuadrantCommand, tvTeleportCommand);
    }
    // getResourceName turns the id of the failed lookup into its full resource name for the
    // message, so a missing tv_teleport_command is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required view was absent. It is thrown at the first
    // missing view, so fixing one missing view may reveal another on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
