/*
 * Holds typed references to sixteen views of activity_check_update: the update button, three
 * cards, the content container, three section layouts, the toolbar and seven text views, all final
 * and set once by the protected constructor. It sets no text or visibility itself; it only gives
 * screens direct handles. Both inflate overloads route through DataBindingUtil.inflate with this
 * layout id, and bind wraps a view already inflated from it.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * Data binding of activity_check_update; ActivityCheckUpdateBindingImpl, made by io.elmelix.mio.DataBinderMapperImpl, fills the views.
 */
public abstract class ActivityCheckUpdateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final MaterialCardView cardError;

  @NonNull
  public final MaterialCardView cardInfo;

  @NonNull
  public final MaterialCardView cardUpdateInfo;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutUpToDate;

  @NonNull
  public final LinearLayout layoutUpdateAvailable;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvChangelog;

  @NonNull
  public final MaterialTextView tvErrorMsg;

  @NonNull
  public final MaterialTextView tvInfoMsg;

  @NonNull
  public final MaterialTextView tvNewVersion;

  @NonNull
  public final MaterialTextView tvShizukuVersion;

  @NonNull
  public final MaterialTextView tvUpdateDescription;

  @NonNull
  public final MaterialTextView tvVersion;

  protected ActivityCheckUpdateBinding(Object bindingComponent,
      View root,
      int localFieldCount,
      MaterialButton btnUpdate,
      MaterialCardView cardError,
      MaterialCardView cardInfo,
      MaterialCardView cardUpdateInfo,
      LinearLayout content,
      LinearLayout layoutLoading,
      LinearLayout layoutUpToDate,
      LinearLayout layoutUpdateAvailable,
      MaterialToolbar toolbar,
      MaterialTextView tvChangelog,
      MaterialTextView tvErrorMsg,
      MaterialTextView tvInfoMsg,
      MaterialTextView tvNewVersion,
      MaterialTextView tvShizukuVersion,
      MaterialTextView tvUpdateDescription,
      MaterialTextView tvVersion) {
    // localFieldCount sizes the table of observed fields in ViewDataBinding; the subclass passes 0
    // because this layout observes none.
    super(bindingComponent, root, localFieldCount);
    this.btnUpdate = btnUpdate;
    this.cardError = cardError;
    this.cardInfo = cardInfo;
    this.cardUpdateInfo = cardUpdateInfo;
    this.content = content;
    this.layoutLoading = layoutLoading;
    this.layoutUpToDate = layoutUpToDate;
    this.layoutUpdateAvailable = layoutUpdateAvailable;
    this.toolbar = toolbar;
    this.tvChangelog = tvChangelog;
    this.tvErrorMsg = tvErrorMsg;
    this.tvInfoMsg = tvInfoMsg;
    this.tvNewVersion = tvNewVersion;
    this.tvShizukuVersion = tvShizukuVersion;
    this.tvUpdateDescription = tvUpdateDescription;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root keeps no XML layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent lets its layout params apply to the root even when attachToParent is false.
    return DataBindingUtil.inflate(inflater, R.layout.activity_check_update, parent, attachToParent);
  }

  @NonNull
  public static ActivityCheckUpdateBinding bind(@NonNull View view) {
    // Uses the default component set in DataBindingUtil, which is null unless one was installed.
    return ((ActivityCheckUpdateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_check_update));
  }
}
