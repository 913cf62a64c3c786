/*
 * Holds typed references to the home screen's views: seven buttons, nine MaterialCardView cards,
 * an image, a floating action button and two text views, all under a FrameLayout root. inflate
 * creates the tree and passes it to bind, which resolves each of the twenty ids in a fixed order
 * and either builds the binding or throws on the first missing one. Callers read the public final
 * fields after a successful bind. Nothing is looked up again later, so the references stay tied to
 * this one inflated tree.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Most btn fields share a suffix with a card field, such as btnKeyboard and cardKeyboard, but
   * the binding keeps them as separate references and does not relate them to each other.
   */
  @NonNull
  public final Button btnConfigManage;

  @NonNull
  public final Button btnConfigShop;

  @NonNull
  public final Button btnKeyboard;

  @NonNull
  public final Button btnPermission;

  @NonNull
  public final Button btnRunMode;

  @NonNull
  public final Button btnShizukuPermission;

  @NonNull
  public final Button btnWhyPermission;

  @NonNull
  public final MaterialCardView cardConfigManage;

  @NonNull
  public final MaterialCardView cardConfigShop;

  @NonNull
  public final MaterialCardView cardKeyboard;

  @NonNull
  public final MaterialCardView cardPermission;

  @NonNull
  public final MaterialCardView cardRunMode;

  /**
   * cardServiceStatus and serviceStatusCard are two distinct ids held in two distinct fields; each
   * must exist in the layout for bind to succeed.
   */
  @NonNull
  public final MaterialCardView cardServiceStatus;

  @NonNull
  public final MaterialCardView cardShizukuPermission;

  @NonNull
  public final MaterialCardView cardWhyPermission;

  @NonNull
  public final FloatingActionButton fabService;

  @NonNull
  public final MaterialCardView serviceStatusCard;

  @NonNull
  public final ShapeableImageView serviceStatusImage;

  @NonNull
  public final MaterialTextView tvConfigCount;

  @NonNull
  public final MaterialTextView tvServiceMode;

  /**
   * Private, so bind is the only path that creates a binding. The argument order matches the call
   * at the end of bind and must be kept in step when a view is added or removed.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfigManage,
      @NonNull Button btnConfigShop, @NonNull Button btnKeyboard, @NonNull Button btnPermission,
      @NonNull Button btnRunMode, @NonNull Button btnShizukuPermission,
      @NonNull Button btnWhyPermission, @NonNull MaterialCardView cardConfigManage,
      @NonNull MaterialCardView cardConfigShop, @NonNull MaterialCardView cardKeyboard,
      @NonNull MaterialCardView cardPermission, @NonNull MaterialCardView cardRunMode,
      @NonNull MaterialCardView cardServiceStatus, @NonNull MaterialCardView cardShizukuPermission,
      @NonNull MaterialCardView cardWhyPermission, @NonNull FloatingActionButton fabService,
      @NonNull MaterialCardView serviceStatusCard,
      @NonNull ShapeableImageView serviceStatusImage, @NonNull MaterialTextView tvConfigCount,
      @NonNull MaterialTextView tvServiceMode) {
    this.rootView = rootView;
    this.btnConfigManage = btnConfigManage;
    this.btnConfigShop = btnConfigShop;
    this.btnKeyboard = btnKeyboard;
    this.btnPermission = btnPermission;
    this.btnRunMode = btnRunMode;
    this.btnShizukuPermission = btnShizukuPermission;
    this.btnWhyPermission = btnWhyPermission;
    this.cardConfigManage = cardConfigManage;
    this.cardConfigShop = cardConfigShop;
    this.cardKeyboard = cardKeyboard;
    this.cardPermission = cardPermission;
    this.cardRunMode = cardRunMode;
    this.cardServiceStatus = cardServiceStatus;
    this.cardShizukuPermission = cardShizukuPermission;
    this.cardWhyPermission = cardWhyPermission;
    this.fabService = fabService;
    this.serviceStatusCard = serviceStatusCard;
    this.serviceStatusImage = serviceStatusImage;
    this.tvConfigCount = tvConfigCount;
    this.tvServiceMode = tvServiceMode;
  }

  /**
   * Returns the same root view that bind received, without any new lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached with no parent; the caller is left to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is always the layout's own root view. The
    // manual addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields are declared. A null result from any one leaves
    // the labeled block at once, so the exception reports only the first missing view. For
    // example, a layout lacking both fabService and tvConfigCount reports fabService.
    missingId: {
      id = R.id.btnConfigManage;
      Button btnConfigManage = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigManage == null) {
        break missingId;
      }

      id = R.id.btnConfigShop;
      Button btnConfigShop = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigShop == null) {
        break missingId;
      }

      id = R.id.btnKeyboard;
      Button btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btnPermission;
      Button btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btnRunMode;
      Button btnRunMode = ViewBindings.findChildViewById(rootView, id);
      if (btnRunMode == null) {
        break missingId;
      }

      id = R.id.btnShizukuPermission;
      Button btnShizukuPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnShizukuPermission == null) {
        break missingId;
      }

      id = R.id.btnWhyPermission;
      Button btnWhyPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnWhyPermission == null) {
        break missingId;
      }

      id = R.id.cardConfigManage;
      MaterialCardView cardConfigManage = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigManage == null) {
        break missingId;
      }

      id = R.id.cardConfigShop;
      MaterialCardView cardConfigShop = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigShop == null) {
        break missingId;
      }

      id = R.id.cardKeyboard;
      MaterialCardView cardKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (cardKeyboard == null) {
        break missingId;
      }

      id = R.id.cardPermission;
      MaterialCardView cardPermission = ViewBindings.findChildViewById(rootView, id);
      if (cardPermission == null) {
        break missingId;
      }

      id = R.id.cardRunMode;
      MaterialCardView cardRunMode = ViewBindings.findChildViewById(rootView, id);
      if (cardRunMode == null) {
        break missingId;
      }

      id = R.id.cardServiceStatus;
      MaterialCardView cardServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardServiceStatus == null) {
        break missingId;
      }

      id = R.id.cardShizukuPermission;
      MaterialCardView cardShizukuPermission = ViewBindings.findChildViewById(rootView, id);
      if (cardShizukuPermission == null) {
        break missingId;
      }

      id = R.id.cardWhyPermission;
      MaterialCardView cardWhyPermission = ViewBindings.findChildViewById(rootView, id);
      if (cardWhyPermission == null) {
        break missingId;
      }

      id = R.id.fabService;
      FloatingActionButton fabService = ViewBindings.findChildViewById(rootView, id);
      if (fabService == null) {
        break missingId;
      }

      id = R.id.serviceStatusCard;
      MaterialCardView serviceStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusCard == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-id path.
      id = R.id.serviceStatusImage;
      ShapeableImageView serviceStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusImage == null) {
        break missingId;
      }

      id = R.id.tvConfigCount;
      MaterialTextView tvConfigCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigCount == null) {
        break missingId;
      }

      id = R.id.tvServiceMode;
      MaterialTextView tvServiceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMode == null) {
        break missingId;
      }

      // Reached only when all twenty lookups are non-null. The cast assumes the layout's root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new FragmentHomeBinding((FrameLayout) rootView, btnConfigManage, btnConfigShop,
          btnKeyboard, btnPermission, btnRunMode, btnShizukuPermission, btnWhyPermission,
          cardConfigManage, cardConfigShop, cardKeyboard, cardPermission, cardRunMode,
          cardServiceStatus, cardShizukuPermission, cardWhyPermission, fabService,
          serviceStatusCard, serviceStatusImage, tvConfigCount, tvServiceMode);
    }
    // Reached only through a break. The resource name turns the integer id into a readable form,
    // e.g. "Missing required view with ID: io.elmelix.mio:id/fabService".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
