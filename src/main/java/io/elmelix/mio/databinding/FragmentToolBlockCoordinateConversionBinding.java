/*
 * Binds the views of the fragment_tool_block_coordinate_conversion layout to typed fields: six
 * block and chunk X/Y/Z input fields, two buttons and a result text view. Both inflate overloads
 * inflate the layout and pass its root to bind, and bind can also be called directly on a root
 * that is already inflated. bind looks up each view by id under the root and either builds an
 * instance holding all nine references or throws. A returned binding therefore never holds a
 * missing view, and its final fields keep pointing at the same views for its whole life.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FragmentToolBlockCoordinateConversionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnToBlock;

  @NonNull
  public final MaterialButton btnToChunk;

  @NonNull
  public final TextInputEditText etBlockX;

  @NonNull
  public final TextInputEditText etBlockY;

  @NonNull
  public final TextInputEditText etBlockZ;

  @NonNull
  public final TextInputEditText etChunkX;

  @NonNull
  public final TextInputEditText etChunkY;

  @NonNull
  public final TextInputEditText etChunkZ;

  @NonNull
  public final MaterialTextView tvResult;

  /**
   * Private, so bind is the only way to get an instance, and every argument it passes has already
   * been checked for null.
   */
  private FragmentToolBlockCoordinateConversionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnToBlock, @NonNull MaterialButton btnToChunk,
      @NonNull TextInputEditText etBlockX, @NonNull TextInputEditText etBlockY,
      @NonNull TextInputEditText etBlockZ, @NonNull TextInputEditText etChunkX,
      @NonNull TextInputEditText etChunkY, @NonNull TextInputEditText etChunkZ,
      @NonNull MaterialTextView tvResult) {
    this.rootView = rootView;
    this.btnToBlock = btnToBlock;
    this.btnToChunk = btnToChunk;
    this.etBlockX = etBlockX;
    this.etBlockY = etBlockY;
    this.etBlockZ = etBlockZ;
    this.etChunkX = etChunkX;
    this.etChunkY = etChunkY;
    this.etChunkZ = etChunkZ;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolBlockCoordinateConversionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolBlockCoordinateConversionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching happens in the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tool_block_coordinate_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolBlockCoordinateConversionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.btn_to_block;
      MaterialButton btnToBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnToBlock == null) {
        break missingId;
      }

      id = R.id.btn_to_chunk;
      MaterialButton btnToChunk = ViewBindings.findChildViewById(rootView, id);
      if (btnToChunk == null) {
        break missingId;
      }

      id = R.id.et_block_x;
      TextInputEditText etBlockX = ViewBindings.findChildViewById(rootView, id);
      if (etBlockX == null) {
        break missingId;
      }

      id = R.id.et_block_y;
      TextInputEditText etBlockY = ViewBindings.findChildViewById(rootView, id);
      if (etBlockY == null) {
        break missingId;
      }

      id = R.id.et_block_z;
      TextInputEditText etBlockZ = ViewBindings.findChildViewById(rootView, id);
      if (etBlockZ == null) {
        break missingId;
      }

      id = R.id.et_chunk_x;
      TextInputEditText etChunkX = ViewBindings.findChildViewById(rootView, id);
      if (etChunkX == null) {
        break missingId;
      }

      id = R.id.et_chunk_y;
      TextInputEditText etChunkY = ViewBindings.findChildViewById(rootView, id);
      if (etChunkY == null) {
        break missingId;
      }

      id = R.id.et_chunk_z;
      TextInputEditText etChunkZ = ViewBindings.findChildViewById(rootView, id);
      if (etChunkZ == null) {
        break missingId;
      }

      id = R.id.tv_result;
      MaterialTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast requires the root to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new FragmentToolBlockCoordinateConversionBinding((FrameLayout) rootView, btnToBlock,
          btnToChunk, etBlockX, etBlockY, etBlockZ, etChunkX, etChunkY, etChunkZ, tvResult);
    }
    // getResourceName turns the numeric id into a package:type/entry name, for example
    // io.elmelix.mio:id/tv_result, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
