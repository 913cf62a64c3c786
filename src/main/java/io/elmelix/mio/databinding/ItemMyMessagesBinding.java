/*
 * Inflates or wraps the message card layout and exposes its buttons, unread marker and text views
 * as typed fields. bind looks the children up by id in order and throws on the first miss. The
 * card field is simply the root view. getRoot and cardMessage therefore return the same
 * MaterialCardView.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ItemMyMessagesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnDetail;

  @NonNull
  public final MaterialCardView cardMessage;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View ivUnreadDot;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so bind is the only source of instances.
   */
  private ItemMyMessagesBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnDetail,
      @NonNull MaterialCardView cardMessage, @NonNull View ivUnreadDot,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTime,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDetail = btnDetail;
    this.cardMessage = cardMessage;
    this.ivUnreadDot = ivUnreadDot;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the card detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the card itself for binding. Attaching afterwards needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMessagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      MaterialButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      // The card is the root, so it is cast directly rather than looked up by id. id is not
      // updated for it, so a wrong root type throws ClassCastException rather than a missing-view
      // error.
      MaterialCardView cardMessage = (MaterialCardView) rootView;

      // Lookups resume after the cast. Of the seven fields, six are checked by id, and the first
      // one missing stops the rest.
      id = R.id.ivUnreadDot;
      View ivUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadDot == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the same root a second time, so this object matches cardMessage.
      return new ItemMyMessagesBinding((MaterialCardView) rootView, btnDelete, btnDetail,
          cardMessage, ivUnreadDot, tvContent, tvTime, tvTitle);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
