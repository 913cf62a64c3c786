/*
 * Wraps the dialog_compile_result layout, whose root is a ScrollView holding one required text
 * view, tvCompileResult. inflate creates the views and defers to bind, which either returns a
 * binding with both references or throws naming the missing id.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.elmelix.mio.R;

public final class DialogCompileResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvCompileResult;

  private DialogCompileResultBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvCompileResult) {
    this.rootView = rootView;
    this.tvCompileResult = tvCompileResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompileResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompileResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_compile_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompileResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tvCompileResult;
      // The search runs only beneath rootView, so a root that itself carried this id would not
      // satisfy the lookup.
      TextView tvCompileResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCompileResult == null) {
        break missingId;
      }

      // With a single lookup, reaching this line means the text view exists; the only failure left
      // is a root that is not a ScrollView.
      return new DialogCompileResultBinding((ScrollView) rootView, tvCompileResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
