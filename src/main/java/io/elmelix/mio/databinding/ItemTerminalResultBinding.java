/*
 * Binds the item_terminal_result layout, a MaterialCardView containing a nested state badge card
 * and five text views, to typed final fields. inflate builds the tree and passes it to bind, which
 * looks up each child by id in a fixed order and passes them to the private constructor. The first
 * child that cannot be found makes bind throw a NullPointerException naming that id, so no partly
 * filled binding is ever returned. The binding holds only these view references and keeps no other
 * state.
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

public final class ItemTerminalResultBinding implements ViewBinding {
  @NonNull
  private final com.google.android.material.card.MaterialCardView rootView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView stateBadge;

  @NonNull
  public final MaterialTextView tvCommandName;

  @NonNull
  public final MaterialTextView tvDuration;

  @NonNull
  public final MaterialTextView tvMarkdown;

  @NonNull
  public final MaterialTextView tvOutput;

  @NonNull
  public final MaterialTextView tvState;

  @NonNull
  public static ItemTerminalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTerminalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is left to the addView below so both
    // paths behave the same.
    View root = inflater.inflate(R.layout.item_terminal_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public com.google.android.material.card.MaterialCardView getRoot() {
    return rootView;
  }

  private ItemTerminalResultBinding(
      @NonNull com.google.android.material.card.MaterialCardView rootView,
      @NonNull com.google.android.material.card.MaterialCardView stateBadge,
      @NonNull MaterialTextView tvCommandName, @NonNull MaterialTextView tvDuration,
      @NonNull MaterialTextView tvMarkdown, @NonNull MaterialTextView tvOutput,
      @NonNull MaterialTextView tvState) {
    this.rootView = rootView;
    this.stateBadge = stateBadge;
    this.tvCommandName = tvCommandName;
    this.tvDuration = tvDuration;
    this.tvMarkdown = tvMarkdown;
    this.tvOutput = tvOutput;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemTerminalResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id still holding the missing view's id, so all
    // later lookups and the constructor call are skipped.
    missingId: {
      // The root is not cast before the lookups here, so a root of the wrong type with every child
      // present passes all six checks and fails only at the cast in the return.
      id = R.id.stateBadge;
      com.google.android.material.card.MaterialCardView stateBadge = ViewBindings.findChildViewById(rootView, id);
      if (stateBadge == null) {
        break missingId;
      }

      id = R.id.tvCommandName;
      MaterialTextView tvCommandName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandName == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      MaterialTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Example: with tvMarkdown absent, stateBadge, tvCommandName and tvDuration resolve, id is
      // set to R.id.tvMarkdown, the break skips tvOutput and tvState, and the message names
      // tvMarkdown.
      id = R.id.tvMarkdown;
      MaterialTextView tvMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkdown == null) {
        break missingId;
      }

      id = R.id.tvOutput;
      MaterialTextView tvOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvOutput == null) {
        break missingId;
      }

      id = R.id.tvState;
      MaterialTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only after all six lookups found their views; this cast is the first check on the
      // root's type.
      return new ItemTerminalResultBinding((com.google.android.material.card.MaterialCardView) rootView,
          stateBadge, tvCommandName, tvDuration, tvMarkdown, tvOutput, tvState);
    }
    // Reached only by a break; getResourceName turns the recorded int id into a package:type/entry
    // name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
