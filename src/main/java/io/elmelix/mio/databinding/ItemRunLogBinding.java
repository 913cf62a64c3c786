/*
 * Binds the item_run_log layout, a MaterialCardView holding an expand icon, a level dot and five
 * text views, to typed final fields so callers skip repeated lookups. inflate builds the view tree
 * and passes it to bind, which resolves each child by id and hands all of them to the private
 * constructor. The binding keeps no other state. If any child is absent, bind throws rather than
 * returning a partial binding, so every public field is non-null once construction succeeds.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ItemRunLogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final View levelDot;

  @NonNull
  public final MaterialTextView tvLevel;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTag;

  @NonNull
  public final MaterialTextView tvThrowable;

  @NonNull
  public final MaterialTextView tvTimestamp;

  @NonNull
  public static ItemRunLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the addView below, so both
    // inflate paths attach in the same way.
    View root = inflater.inflate(R.layout.item_run_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  private ItemRunLogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardRoot,
      @NonNull ImageView ivExpand, @NonNull View levelDot, @NonNull MaterialTextView tvLevel,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvTag,
      @NonNull MaterialTextView tvThrowable, @NonNull MaterialTextView tvTimestamp) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.ivExpand = ivExpand;
    this.levelDot = levelDot;
    this.tvLevel = tvLevel;
    this.tvMessage = tvMessage;
    this.tvTag = tvTag;
    this.tvThrowable = tvThrowable;
    this.tvTimestamp = tvTimestamp;
  }

  @NonNull
  public static ItemRunLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: any null lookup breaks out while id still names the view that was not found,
    // which skips every later lookup and the constructor call.
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView fails at once
      // with a ClassCastException.
      MaterialCardView cardRoot = (MaterialCardView) rootView;
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.levelDot;
      View levelDot = ViewBindings.findChildViewById(rootView, id);
      if (levelDot == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      MaterialTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTag;
      // Example: if the layout lacks tvTag, then ivExpand through tvMessage resolve, id becomes
      // R.id.tvTag, the break skips tvThrowable and tvTimestamp, and the thrown message names
      // tvTag.
      MaterialTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvThrowable;
      MaterialTextView tvThrowable = ViewBindings.findChildViewById(rootView, id);
      if (tvThrowable == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      MaterialTextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // Reached only when all seven child lookups have returned non-null views.
      return new ItemRunLogBinding((MaterialCardView) rootView, cardRoot, ivExpand,
          levelDot, tvLevel, tvMessage, tvTag, tvThrowable, tvTimestamp);
    }
    // Reached only through a break, and getResourceName turns the recorded int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
