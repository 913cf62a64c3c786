/*
 * Wraps the dialog_compile_log layout, exposing its LinearLayout root plus a progress indicator, a
 * scroll view and a text view as final typed fields. inflate turns the layout into views and hands
 * the root to bind. bind looks up the three children in order and builds the binding only when all
 * of them exist. A missing child ends in a NullPointerException naming that child's resource id.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.elmelix.mio.R;

public final class DialogCompileLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressCompile;

  @NonNull
  public final ScrollView svCompileLog;

  @NonNull
  public final TextView tvCompileLog;

  private DialogCompileLogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator progressCompile, @NonNull ScrollView svCompileLog,
      @NonNull TextView tvCompileLog) {
    this.rootView = rootView;
    this.progressCompile = progressCompile;
    this.svCompileLog = svCompileLog;
    this.tvCompileLog = tvCompileLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompileLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompileLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only shapes the layout
    // parameters. The explicit addView below does the attaching, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_compile_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompileLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.progressCompile;
      LinearProgressIndicator progressCompile = ViewBindings.findChildViewById(rootView, id);
      if (progressCompile == null) {
        break missingId;
      }

      id = R.id.svCompileLog;
      ScrollView svCompileLog = ViewBindings.findChildViewById(rootView, id);
      if (svCompileLog == null) {
        break missingId;
      }

      id = R.id.tvCompileLog;
      TextView tvCompileLog = ViewBindings.findChildViewById(rootView, id);
      if (tvCompileLog == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new DialogCompileLogBinding((LinearLayout) rootView, progressCompile, svCompileLog,
          tvCompileLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
