/*
 * Wraps the floating shortcut key layout, a LinearLayout root holding a card and a text view, so
 * callers reach those views through final fields instead of repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves every child by ID and fails
 * fast with a NullPointerException naming the first one it cannot find. A caller can also pass an
 * already inflated tree straight to bind.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FloatingWindowShortcutKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView shortcutKeyCard;

  @NonNull
  public final MaterialTextView shortcutKeyText;

  private FloatingWindowShortcutKeyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView shortcutKeyCard, @NonNull MaterialTextView shortcutKeyText) {
    this.rootView = rootView;
    this.shortcutKeyCard = shortcutKeyCard;
    this.shortcutKeyText = shortcutKeyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowShortcutKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowShortcutKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_window_shortcut_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowShortcutKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      MaterialCardView shortcutKeyCard = ViewBindings.findChildViewById(rootView, R.id.shortcut_key_card);
      if (shortcutKeyCard == null) {
        id = R.id.shortcut_key_card;
        break missingId;
      }
      MaterialTextView shortcutKeyText = ViewBindings.findChildViewById(rootView, R.id.shortcut_key_text);
      if (shortcutKeyText == null) {
        id = R.id.shortcut_key_text;
        break missingId;
      }
      return new FloatingWindowShortcutKeyBinding((LinearLayout) rootView, shortcutKeyCard,
          shortcutKeyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
