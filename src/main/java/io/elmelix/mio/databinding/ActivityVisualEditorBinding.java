/*
 * Gives typed, non-null references to 37 views of the activity_visual_editor layout plus its
 * CoordinatorLayout root, so callers read fields instead of searching the tree themselves. A
 * caller either calls inflate, which builds the layout and passes its root to bind, or calls bind
 * on a tree it already has. bind resolves each ID in a fixed order and either builds the binding
 * with all of them or throws, naming the first ID it could not find. All fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot;
 * the class itself only holds view references.
 */
public final class ActivityVisualEditorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * narrowed to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup that bind has already checked
   * for null, so no field of an existing binding is null.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnExpandConfig;

  @NonNull
  public final MaterialCardView cardConfig;

  @NonNull
  public final LinearLayout cardConfigContent;

  @NonNull
  public final MaterialCardView cardDefaultEnabled;

  @NonNull
  public final LinearLayout configFieldsContainer;

  @NonNull
  public final LinearLayout content;

  /**
   * The et-prefixed editors here and the til-prefixed TextInputLayout fields further down come in
   * matching name pairs, such as etAuthor and tilAuthor, but each is resolved by its own ID and
   * this class does not link the two.
   */
  @NonNull
  public final TextInputEditText etAuthor;

  @NonNull
  public final TextInputEditText etConfigName;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etDisplayVersion;

  @NonNull
  public final TextInputEditText etKeyHoldDuration;

  @NonNull
  public final TextInputEditText etMinRuntimeEngine;

  @NonNull
  public final TextInputEditText etPackageName;

  @NonNull
  public final TextInputEditText etUpdateApi;

  @NonNull
  public final TextInputEditText etVersionCode;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ShapeableImageView iconConfig;

  @NonNull
  public final LinearLayout layoutConfigTitle;

  @NonNull
  public final LinearLayout layoutDefaultEnabled;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialSwitch switchDefaultEnabled;

  @NonNull
  public final TextInputLayout tilAuthor;

  @NonNull
  public final TextInputLayout tilConfigName;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilDisplayVersion;

  @NonNull
  public final TextInputLayout tilKeyHoldDuration;

  @NonNull
  public final TextInputLayout tilMinRuntimeEngine;

  @NonNull
  public final TextInputLayout tilPackageName;

  @NonNull
  public final TextInputLayout tilUpdateApi;

  @NonNull
  public final TextInputLayout tilVersionCode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvConfigTitle;

  @NonNull
  public final MaterialTextView tvDefaultEnabled;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded. The parameter order must match the argument list in bind's return statement, so
   * adding a view means changing the field, this parameter, its assignment, the lookup and that
   * call together.
   */
  private ActivityVisualEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnExpandConfig,
      @NonNull MaterialCardView cardConfig, @NonNull LinearLayout cardConfigContent,
      @NonNull MaterialCardView cardDefaultEnabled, @NonNull LinearLayout configFieldsContainer,
      @NonNull LinearLayout content, @NonNull TextInputEditText etAuthor,
      @NonNull TextInputEditText etConfigName, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etDisplayVersion, @NonNull TextInputEditText etKeyHoldDuration,
      @NonNull TextInputEditText etMinRuntimeEngine, @NonNull TextInputEditText etPackageName,
      @NonNull TextInputEditText etUpdateApi, @NonNull TextInputEditText etVersionCode,
      @NonNull FloatingActionButton fabAdd, @NonNull ShapeableImageView iconConfig,
      @NonNull LinearLayout layoutConfigTitle, @NonNull LinearLayout layoutDefaultEnabled,
      @NonNull LinearLayout loadingLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout scrollContent, @NonNull NestedScrollView scrollView,
      @NonNull MaterialSwitch switchDefaultEnabled, @NonNull TextInputLayout tilAuthor,
      @NonNull TextInputLayout tilConfigName, @NonNull TextInputLayout tilDescription,
      @NonNull TextInputLayout tilDisplayVersion, @NonNull TextInputLayout tilKeyHoldDuration,
      @NonNull TextInputLayout tilMinRuntimeEngine, @NonNull TextInputLayout tilPackageName,
      @NonNull TextInputLayout tilUpdateApi, @NonNull TextInputLayout tilVersionCode,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvConfigTitle,
      @NonNull MaterialTextView tvDefaultEnabled) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnExpandConfig = btnExpandConfig;
    this.cardConfig = cardConfig;
    this.cardConfigContent = cardConfigContent;
    this.cardDefaultEnabled = cardDefaultEnabled;
    this.configFieldsContainer = configFieldsContainer;
    this.content = content;
    this.etAuthor = etAuthor;
    this.etConfigName = etConfigName;
    this.etDescription = etDescription;
    this.etDisplayVersion = etDisplayVersion;
    this.etKeyHoldDuration = etKeyHoldDuration;
    this.etMinRuntimeEngine = etMinRuntimeEngine;
    this.etPackageName = etPackageName;
    this.etUpdateApi = etUpdateApi;
    this.etVersionCode = etVersionCode;
    this.fabAdd = fabAdd;
    this.iconConfig = iconConfig;
    this.layoutConfigTitle = layoutConfigTitle;
    this.layoutDefaultEnabled = layoutDefaultEnabled;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.switchDefaultEnabled = switchDefaultEnabled;
    this.tilAuthor = tilAuthor;
    this.tilConfigName = tilConfigName;
    this.tilDescription = tilDescription;
    this.tilDisplayVersion = tilDisplayVersion;
    this.tilKeyHoldDuration = tilKeyHoldDuration;
    this.tilMinRuntimeEngine = tilMinRuntimeEngine;
    this.tilPackageName = tilPackageName;
    this.tilUpdateApi = tilUpdateApi;
    this.tilVersionCode = tilVersionCode;
    this.toolbar = toolbar;
    this.tvConfigTitle = tvConfigTitle;
    this.tvDefaultEnabled = tvDefaultEnabled;
  }

  /**
   * The return type is narrowed from View to CoordinatorLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater has no container to create LayoutParams for the root, and
   * the result is not attached anywhere; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ActivityVisualEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityVisualEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build the root's
    // LayoutParams, but it returns the layout's own root rather than parent, which is the view
    // bind needs; attaching is then done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_visual_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only searches below root, so whether root was just added to parent does not change
    // which views it finds.
    return bind(root);
  }

  /**
   * Returns a complete binding or throws; a NullPointerException names the first missing ID, and
   * if every view is found but rootView is not a CoordinatorLayout, the cast in the return
   * statement throws ClassCastException.
   */
  @NonNull
  public static ActivityVisualEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block gives a single failure exit: every failed lookup breaks out to the code
    // after the block, while full success returns from inside it and never reaches the throw.
    missingId: {
      // id is assigned before each lookup rather than after it, so when a break happens id still
      // holds the ID whose view was not found.
      id = R.id.appBarLayout;
      // The result type is inferred from the variable it is assigned to, so a view with this ID
      // but of a different class would fail here with a ClassCastException rather than count as
      // missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnExpandConfig;
      Button btnExpandConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandConfig == null) {
        break missingId;
      }

      id = R.id.cardConfig;
      MaterialCardView cardConfig = ViewBindings.findChildViewById(rootView, id);
      if (cardConfig == null) {
        break missingId;
      }

      id = R.id.cardConfigContent;
      LinearLayout cardConfigContent = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigContent == null) {
        break missingId;
      }

      id = R.id.cardDefaultEnabled;
      MaterialCardView cardDefaultEnabled = ViewBindings.findChildViewById(rootView, id);
      if (cardDefaultEnabled == null) {
        break missingId;
      }

      id = R.id.configFieldsContainer;
      LinearLayout configFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (configFieldsContainer == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etAuthor;
      TextInputEditText etAuthor = ViewBindings.findChildViewById(rootView, id);
      if (etAuthor == null) {
        break missingId;
      }

      id = R.id.etConfigName;
      TextInputEditText etConfigName = ViewBindings.findChildViewById(rootView, id);
      if (etConfigName == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etDisplayVersion;
      TextInputEditText etDisplayVersion = ViewBindings.findChildViewById(rootView, id);
      if (etDisplayVersion == null) {
        break missingId;
      }

      id = R.id.etKeyHoldDuration;
      TextInputEditText etKeyHoldDuration = ViewBindings.findChildViewById(rootView, id);
      if (etKeyHoldDuration == null) {
        break missingId;
      }

      id = R.id.etMinRuntimeEngine;
      TextInputEditText etMinRuntimeEngine = ViewBindings.findChildViewById(rootView, id);
      if (etMinRuntimeEngine == null) {
        break missingId;
      }

      id = R.id.etPackageName;
      TextInputEditText etPackageName = ViewBindings.findChildViewById(rootView, id);
      if (etPackageName == null) {
        break missingId;
      }

      id = R.id.etUpdateApi;
      TextInputEditText etUpdateApi = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateApi == null) {
        break missingId;
      }

      id = R.id.etVersionCode;
      TextInputEditText etVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (etVersionCode == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.iconConfig;
      ShapeableImageView iconConfig = ViewBindings.findChildViewById(rootView, id);
      if (iconConfig == null) {
        break missingId;
      }

      id = R.id.layoutConfigTitle;
      LinearLayout layoutConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigTitle == null) {
        break missingId;
      }

      id = R.id.layoutDefaultEnabled;
      LinearLayout layoutDefaultEnabled = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefaultEnabled == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Lookups run strictly one after another, so only the first absent view is reported; later
      // ones are never checked.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchDefaultEnabled;
      MaterialSwitch switchDefaultEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchDefaultEnabled == null) {
        break missingId;
      }

      id = R.id.tilAuthor;
      TextInputLayout tilAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tilAuthor == null) {
        break missingId;
      }

      id = R.id.tilConfigName;
      TextInputLayout tilConfigName = ViewBindings.findChildViewById(rootView, id);
      if (tilConfigName == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = R.id.tilDisplayVersion;
      TextInputLayout tilDisplayVersion = ViewBindings.findChildViewById(rootView, id);
      if (tilDisplayVersion == null) {
        break missingId;
      }

      id = R.id.tilKeyHoldDuration;
      TextInputLayout tilKeyHoldDuration = ViewBindings.findChildViewById(rootView, id);
      if (tilKeyHoldDuration == null) {
        break missingId;
      }

      id = R.id.tilMinRuntimeEngine;
      TextInputLayout tilMinRuntimeEngine = ViewBindings.findChildViewById(rootView, id);
      if (tilMinRuntimeEngine == null) {
        break missingId;
      }

      id = R.id.tilPackageName;
      TextInputLayout tilPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tilPackageName == null) {
        break missingId;
      }

      id = R.id.tilUpdateApi;
      TextInputLayout tilUpdateApi = ViewBindings.findChildViewById(rootView, id);
      if (tilUpdateApi == null) {
        break missingId;
      }

      id = R.id.tilVersionCode;
      TextInputLayout tilVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tilVersionCode == null) {
        break missingId;
      }

      // Example: if a layout lacked both toolbar and tvConfigTitle, the toolbar lookup would fail
      // first, break with id equal to R.id.toolbar, and the error would name only that ID.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConfigTitle;
      MaterialTextView tvConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTitle == null) {
        break missingId;
      }

      id = R.id.tvDefaultEnabled;
      MaterialTextView tvDefaultEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultEnabled == null) {
        break missingId;
      }

      // rootView is cast only here, after all 37 lookups have succeeded, so a missing child is
      // reported before a wrong root type.
      return new ActivityVisualEditorBinding((CoordinatorLayout) rootView, appBarLayout,
          btnExpandConfig, cardConfig, cardConfigContent, cardDefaultEnabled, configFieldsContainer,
          content, etAuthor, etConfigName, etDescription, etDisplayVersion, etKeyHoldDuration,
          etMinRuntimeEngine, etPackageName, etUpdateApi, etVersionCode, fabAdd, iconConfig,
          layoutConfigTitle, layoutDefaultEnabled, loadingLayout, recyclerView, scrollContent,
          scrollView, switchDefaultEnabled, tilAuthor, tilConfigName, tilDescription,
          tilDisplayVersion, tilKeyHoldDuration, tilMinRuntimeEngine, tilPackageName, tilUpdateApi,
          tilVersionCode, toolbar, tvConfigTitle, tvDefaultEnabled);
    }
    // Reached only through a break. Example: if etDescription is absent, the 8th lookup returns
    // null with id set to R.id.etDescription, and getResourceName turns that integer into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for instance the name for
    // R.id.etDescription in the example above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
