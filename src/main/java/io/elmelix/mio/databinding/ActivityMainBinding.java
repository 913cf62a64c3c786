/*
 * Builds typed references to the views of the activity_main layout. These are an app icon card and
 * name text, an initialization card with a header icon, header text and linear progress bar, and
 * four status steps. Each step is a set of five views that share one suffix out of Check, Server,
 * Update and User: a card, an icon, a circular progress indicator, a text and a LinearLayout.
 * inflate builds the view tree and hands it to bind, which looks up each of the twenty-six child
 * views by ID and throws on the first one that is absent. Otherwise bind returns an immutable
 * instance; main is the root itself and is not looked up.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout; the same object is also stored in main, so both references always
   * point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView appIconCard;

  @NonNull
  public final MaterialTextView appNameText;

  @NonNull
  public final MaterialCardView initCard;

  @NonNull
  public final ShapeableImageView initHeaderIcon;

  @NonNull
  public final MaterialTextView initHeaderText;

  @NonNull
  public final LinearProgressIndicator initProgress;

  /**
   * Taken from the root by a cast in bind, not by an ID lookup, so unlike the other fields it can
   * never trigger the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Status views come in four sets with the suffixes Check, Server, Update and User, one of each
   * kind per suffix, so the card, icon, progress and text fields below line up four by four.
   */
  @NonNull
  public final MaterialCardView statusCardCheck;

  @NonNull
  public final MaterialCardView statusCardServer;

  @NonNull
  public final MaterialCardView statusCardUpdate;

  @NonNull
  public final MaterialCardView statusCardUser;

  @NonNull
  public final ShapeableImageView statusIconCheck;

  @NonNull
  public final ShapeableImageView statusIconServer;

  @NonNull
  public final ShapeableImageView statusIconUpdate;

  @NonNull
  public final ShapeableImageView statusIconUser;

  @NonNull
  public final CircularProgressIndicator statusProgressCheck;

  @NonNull
  public final CircularProgressIndicator statusProgressServer;

  @NonNull
  public final CircularProgressIndicator statusProgressUpdate;

  @NonNull
  public final CircularProgressIndicator statusProgressUser;

  @NonNull
  public final MaterialTextView statusTextCheck;

  @NonNull
  public final MaterialTextView statusTextServer;

  @NonNull
  public final MaterialTextView statusTextUpdate;

  @NonNull
  public final MaterialTextView statusTextUser;

  /**
   * Step containers follow the same suffixes, except that the container for the Server step is
   * named stepServerCheck rather than stepServer.
   */
  @NonNull
  public final LinearLayout stepCheck;

  @NonNull
  public final LinearLayout stepServerCheck;

  @NonNull
  public final LinearLayout stepUpdate;

  @NonNull
  public final LinearLayout stepUser;

  /**
   * Only bind calls this, and only after every view has been found, so no field of an instance is
   * ever null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView appIconCard, @NonNull MaterialTextView appNameText,
      @NonNull MaterialCardView initCard, @NonNull ShapeableImageView initHeaderIcon,
      @NonNull MaterialTextView initHeaderText, @NonNull LinearProgressIndicator initProgress,
      @NonNull ConstraintLayout main, @NonNull MaterialCardView statusCardCheck,
      @NonNull MaterialCardView statusCardServer, @NonNull MaterialCardView statusCardUpdate,
      @NonNull MaterialCardView statusCardUser, @NonNull ShapeableImageView statusIconCheck,
      @NonNull ShapeableImageView statusIconServer, @NonNull ShapeableImageView statusIconUpdate,
      @NonNull ShapeableImageView statusIconUser,
      @NonNull CircularProgressIndicator statusProgressCheck,
      @NonNull CircularProgressIndicator statusProgressServer,
      @NonNull CircularProgressIndicator statusProgressUpdate,
      @NonNull CircularProgressIndicator statusProgressUser,
      @NonNull MaterialTextView statusTextCheck, @NonNull MaterialTextView statusTextServer,
      @NonNull MaterialTextView statusTextUpdate, @NonNull MaterialTextView statusTextUser,
      @NonNull LinearLayout stepCheck, @NonNull LinearLayout stepServerCheck,
      @NonNull LinearLayout stepUpdate, @NonNull LinearLayout stepUser) {
    this.rootView = rootView;
    this.appIconCard = appIconCard;
    this.appNameText = appNameText;
    this.initCard = initCard;
    this.initHeaderIcon = initHeaderIcon;
    this.initHeaderText = initHeaderText;
    this.initProgress = initProgress;
    this.main = main;
    this.statusCardCheck = statusCardCheck;
    this.statusCardServer = statusCardServer;
    this.statusCardUpdate = statusCardUpdate;
    this.statusCardUser = statusCardUser;
    this.statusIconCheck = statusIconCheck;
    this.statusIconServer = statusIconServer;
    this.statusIconUpdate = statusIconUpdate;
    this.statusIconUser = statusIconUser;
    this.statusProgressCheck = statusProgressCheck;
    this.statusProgressServer = statusProgressServer;
    this.statusProgressUpdate = statusProgressUpdate;
    this.statusProgressUser = statusProgressUser;
    this.statusTextCheck = statusTextCheck;
    this.statusTextServer = statusTextServer;
    this.statusTextUpdate = statusTextUpdate;
    this.statusTextUser = statusTextUser;
    this.stepCheck = stepCheck;
    this.stepServerCheck = stepServerCheck;
    this.stepUpdate = stepUpdate;
    this.stepUser = stepUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so no LayoutParams are built from the
    // root's layout attributes and the returned view is not attached anywhere; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only by the inflater to build LayoutParams, and attaching is always done
    // separately below, so a true attachToParent with a null parent ends in a NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its ID in id, and each failed null check breaks out of this block
    // with that ID still in place. The exception is raised only after the block, so exactly one
    // missing view is reported, the first in this order: if both initCard and stepUser are absent,
    // the message names initCard.
    missingId: {
      id = R.id.appIconCard;
      // findChildViewById returns whatever type the receiving variable declares, so if the view
      // with this ID has a different class the assignment throws ClassCastException instead of
      // taking the missing-ID path.
      MaterialCardView appIconCard = ViewBindings.findChildViewById(rootView, id);
      if (appIconCard == null) {
        break missingId;
      }

      id = R.id.appNameText;
      MaterialTextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.initCard;
      MaterialCardView initCard = ViewBindings.findChildViewById(rootView, id);
      if (initCard == null) {
        break missingId;
      }

      id = R.id.initHeaderIcon;
      ShapeableImageView initHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (initHeaderIcon == null) {
        break missingId;
      }

      id = R.id.initHeaderText;
      MaterialTextView initHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (initHeaderText == null) {
        break missingId;
      }

      id = R.id.initProgress;
      LinearProgressIndicator initProgress = ViewBindings.findChildViewById(rootView, id);
      if (initProgress == null) {
        break missingId;
      }

      // The root is used as main rather than searched for, because findChildViewById searches only
      // views below the root. A root that is not a ConstraintLayout fails here with
      // ClassCastException, but only after the six lookups above have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.statusCardCheck;
      MaterialCardView statusCardCheck = ViewBindings.findChildViewById(rootView, id);
      if (statusCardCheck == null) {
        break missingId;
      }

      id = R.id.statusCardServer;
      MaterialCardView statusCardServer = ViewBindings.findChildViewById(rootView, id);
      if (statusCardServer == null) {
        break missingId;
      }

      id = R.id.statusCardUpdate;
      MaterialCardView statusCardUpdate = ViewBindings.findChildViewById(rootView, id);
      if (statusCardUpdate == null) {
        break missingId;
      }

      id = R.id.statusCardUser;
      MaterialCardView statusCardUser = ViewBindings.findChildViewById(rootView, id);
      if (statusCardUser == null) {
        break missingId;
      }

      id = R.id.statusIconCheck;
      ShapeableImageView statusIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (statusIconCheck == null) {
        break missingId;
      }

      id = R.id.statusIconServer;
      ShapeableImageView statusIconServer = ViewBindings.findChildViewById(rootView, id);
      if (statusIconServer == null) {
        break missingId;
      }

      id = R.id.statusIconUpdate;
      ShapeableImageView statusIconUpdate = ViewBindings.findChildViewById(rootView, id);
      if (statusIconUpdate == null) {
        break missingId;
      }

      id = R.id.statusIconUser;
      ShapeableImageView statusIconUser = ViewBindings.findChildViewById(rootView, id);
      if (statusIconUser == null) {
        break missingId;
      }

      id = R.id.statusProgressCheck;
      CircularProgressIndicator statusProgressCheck = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressCheck == null) {
        break missingId;
      }

      id = R.id.statusProgressServer;
      CircularProgressIndicator statusProgressServer = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressServer == null) {
        break missingId;
      }

      id = R.id.statusProgressUpdate;
      CircularProgressIndicator statusProgressUpdate = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressUpdate == null) {
        break missingId;
      }

      id = R.id.statusProgressUser;
      CircularProgressIndicator statusProgressUser = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressUser == null) {
        break missingId;
      }

      id = R.id.statusTextCheck;
      MaterialTextView statusTextCheck = ViewBindings.findChildViewById(rootView, id);
      if (statusTextCheck == null) {
        break missingId;
      }

      id = R.id.statusTextServer;
      MaterialTextView statusTextServer = ViewBindings.findChildViewById(rootView, id);
      if (statusTextServer == null) {
        break missingId;
      }

      id = R.id.statusTextUpdate;
      MaterialTextView statusTextUpdate = ViewBindings.findChildViewById(rootView, id);
      if (statusTextUpdate == null) {
        break missingId;
      }

      id = R.id.statusTextUser;
      MaterialTextView statusTextUser = ViewBindings.findChildViewById(rootView, id);
      if (statusTextUser == null) {
        break missingId;
      }

      id = R.id.stepCheck;
      LinearLayout stepCheck = ViewBindings.findChildViewById(rootView, id);
      if (stepCheck == null) {
        break missingId;
      }

      id = R.id.stepServerCheck;
      LinearLayout stepServerCheck = ViewBindings.findChildViewById(rootView, id);
      if (stepServerCheck == null) {
        break missingId;
      }

      id = R.id.stepUpdate;
      LinearLayout stepUpdate = ViewBindings.findChildViewById(rootView, id);
      if (stepUpdate == null) {
        break missingId;
      }

      id = R.id.stepUser;
      LinearLayout stepUser = ViewBindings.findChildViewById(rootView, id);
      if (stepUser == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Neighbouring parameters
      // often share a type, such as the four MaterialCardView status cards, so a swap would still
      // compile and would bind the wrong view to a field.
      return new ActivityMainBinding((ConstraintLayout) rootView, appIconCard, appNameText, initCard,
          initHeaderIcon, initHeaderText, initProgress, main, statusCardCheck, statusCardServer,
          statusCardUpdate, statusCardUser, statusIconCheck, statusIconServer, statusIconUpdate,
          statusIconUser, statusProgressCheck, statusProgressServer, statusProgressUpdate,
          statusProgressUser, statusTextCheck, statusTextServer, statusTextUpdate, statusTextUser,
          stepCheck, stepServerCheck, stepUpdate, stepUser);
    }
    // Reached only through a break; getResourceName turns the stored integer ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
