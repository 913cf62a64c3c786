/*
 * Wraps the settings screen layout: a FrameLayout root holding 71 cards, buttons, switches, an
 * image and text views, each exposed as a final field so callers need no id lookups of their own.
 * Control enters through either inflate method or straight through bind. inflate builds the tree
 * from R.layout.fragment_setting, optionally adds it to a parent, and hands the root to bind. bind
 * resolves every child id in a fixed order, throws naming the first id it cannot find, and
 * otherwise passes all the views to the private constructor, which stores them as they are.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * Binding implementation for fragment_setting.xml.
 */
public final class FragmentSettingBinding implements ViewBinding {

    /**
     * Root of the bound tree, returned by getRoot. It is only ever set from the view handed to
     * bind, cast to FrameLayout there, so a root of any other type fails in bind before this field
     * exists.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * First of fourteen btn-prefixed card fields. Like every public field here it is final and set
     * once by the constructor, so the reference cannot be swapped later, though the card itself
     * can still be changed through its own setters.
     */
    @NonNull
    public final MaterialCardView btnBackup;

    @NonNull
    public final MaterialCardView btnCheckUpdate;

    @NonNull
    public final MaterialCardView btnClearData;

    @NonNull
    public final MaterialCardView btnCrashLog;

    @NonNull
    public final MaterialCardView btnDeveloper;

    @NonNull
    public final MaterialCardView btnDonate;

    @NonNull
    public final MaterialCardView btnHelp;

    @NonNull
    public final MaterialCardView btnImportBackup;

    @NonNull
    public final MaterialCardView btnKeyboard;

    @NonNull
    public final MaterialCardView btnPermission;

    @NonNull
    public final MaterialCardView btnRunLog;

    /**
     * Each card field holds a view found under the same id name in the tree. The binding adds no
     * listener or state to it, so any click handling is up to whoever holds the binding.
     */
    @NonNull
    public final MaterialCardView btnSecurity;

    @NonNull
    public final MaterialCardView btnShizuku;

    @NonNull
    public final MaterialCardView btnTerminal;

    /**
     * First of fifteen card-prefixed fields, also MaterialCardView. Some share a suffix with a
     * settingBtn, switch or Summary text field, but this class links none of them; any pairing
     * exists only in the layout and in the code that uses the binding.
     */
    @NonNull
    public final MaterialCardView cardActionToast;

    @NonNull
    public final MaterialCardView cardAutoOpenGame;

    @NonNull
    public final MaterialCardView cardCrosshairIcon;

    @NonNull
    public final MaterialCardView cardDeveloperMode;

    @NonNull
    public final MaterialCardView cardFeatureListEngine;

    @NonNull
    public final MaterialCardView cardFeatureListStyle;

    @NonNull
    public final MaterialCardView cardFeatureListWatermark;

    @NonNull
    public final MaterialCardView cardNewToastColor;

    @NonNull
    public final MaterialCardView cardNewToastPosition;

    @NonNull
    public final MaterialCardView cardPanelPortrait;

    @NonNull
    public final MaterialCardView cardShortcutSoundOff;

    @NonNull
    public final MaterialCardView cardShortcutSoundOn;

    @NonNull
    public final MaterialCardView cardSnapToEdge;

    @NonNull
    public final MaterialCardView cardThemeMode;

    @NonNull
    public final MaterialCardView cardUseNewToast;

    /**
     * The only ShapeableImageView in the binding. bind asks for this type, so if the view under
     * R.id.ivAppIcon has another type, the implicit cast in bind throws ClassCastException instead
     * of a null check failing.
     */
    @NonNull
    public final ShapeableImageView ivAppIcon;

    /**
     * First of twenty-four plain Button fields, all named with the settingBtn prefix. A Button is
     * asked for here, so a Material button subclass under the same id still binds, since
     * findChildViewById only needs the found view to be assignable to the local's type.
     */
    @NonNull
    public final Button settingBtnBackup;

    @NonNull
    public final Button settingBtnCheckUpdate;

    @NonNull
    public final Button settingBtnClear;

    @NonNull
    public final Button settingBtnCrashLog;

    @NonNull
    public final Button settingBtnCrosshairIcon;

    @NonNull
    public final Button settingBtnDeveloper;

    @NonNull
    public final Button settingBtnDeveloperMode;

    @NonNull
    public final Button settingBtnDonate;

    @NonNull
    public final Button settingBtnFeatureListEngine;

    @NonNull
    public final Button settingBtnFeatureListStyle;

    @NonNull
    public final Button settingBtnFeatureListWatermark;

    @NonNull
    public final Button settingBtnHelp;

    @NonNull
    public final Button settingBtnImportBackup;

    /**
     * Buttons and cards are separate references; holding this field does not tell the caller which
     * card, if any, contains it in the tree.
     */
    @NonNull
    public final Button settingBtnKeyboard;

    @NonNull
    public final Button settingBtnNewToastColor;

    @NonNull
    public final Button settingBtnNewToastPosition;

    @NonNull
    public final Button settingBtnPermission;

    @NonNull
    public final Button settingBtnRunLog;

    @NonNull
    public final Button settingBtnSecurity;

    @NonNull
    public final Button settingBtnShizuku;

    @NonNull
    public final Button settingBtnShortcutSoundOff;

    @NonNull
    public final Button settingBtnShortcutSoundOn;

    @NonNull
    public final Button settingBtnTerminal;

    @NonNull
    public final Button settingBtnThemeMode;

    /**
     * First of five MaterialSwitch fields. Their checked state is whatever the layout gives on
     * inflation, because nothing here reads or writes it.
     */
    @NonNull
    public final MaterialSwitch switchActionToast;

    @NonNull
    public final MaterialSwitch switchAutoOpenGame;

    @NonNull
    public final MaterialSwitch switchPanelPortrait;

    @NonNull
    public final MaterialSwitch switchSnapToEdge;

    @NonNull
    public final MaterialSwitch switchUseNewToast;

    /**
     * First of twelve MaterialTextView fields, most ending in Summary. Their text starts as the
     * layout sets it; this class never sets text.
     */
    @NonNull
    public final MaterialTextView tvAuthor;

    @NonNull
    public final MaterialTextView tvAutoOpenGameSummary;

    @NonNull
    public final MaterialTextView tvCrosshairIconSummary;

    @NonNull
    public final MaterialTextView tvFeatureListEngineSummary;

    @NonNull
    public final MaterialTextView tvFeatureListStyleSummary;

    @NonNull
    public final MaterialTextView tvFeatureListWatermarkSummary;

    @NonNull
    public final MaterialTextView tvNewToastColorSummary;

    @NonNull
    public final MaterialTextView tvNewToastPositionSummary;

    @NonNull
    public final MaterialTextView tvShortcutSoundOffSummary;

    @NonNull
    public final MaterialTextView tvShortcutSoundOnSummary;

    @NonNull
    public final MaterialTextView tvThemeModeSummary;

    /**
     * Last field and the last id bind checks, so it is only reached once every other child has
     * been found.
     */
    @NonNull
    public final MaterialTextView tvVersion;

    /**
     * Private so instances come only from bind, after every child has been checked as non-null.
     * Parameter order matches the field order and the order of bind's lookups; because most
     * parameters share a type, two swapped arguments of one type would still compile and silently
     * bind the wrong view to a field.
     */
    private FragmentSettingBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialCardView btnBackup, @NonNull MaterialCardView btnCheckUpdate,
            @NonNull MaterialCardView btnClearData, @NonNull MaterialCardView btnCrashLog,
            @NonNull MaterialCardView btnDeveloper, @NonNull MaterialCardView btnDonate,
            @NonNull MaterialCardView btnHelp, @NonNull MaterialCardView btnImportBackup,
            @NonNull MaterialCardView btnKeyboard, @NonNull MaterialCardView btnPermission,
            @NonNull MaterialCardView btnRunLog, @NonNull MaterialCardView btnSecurity,
            @NonNull MaterialCardView btnShizuku, @NonNull MaterialCardView btnTerminal,
            @NonNull MaterialCardView cardActionToast,
            @NonNull MaterialCardView cardAutoOpenGame,
            @NonNull MaterialCardView cardCrosshairIcon,
            @NonNull MaterialCardView cardDeveloperMode,
            @NonNull MaterialCardView cardFeatureListEngine,
            @NonNull MaterialCardView cardFeatureListStyle,
            @NonNull MaterialCardView cardFeatureListWatermark,
            @NonNull MaterialCardView cardNewToastColor,
            @NonNull MaterialCardView cardNewToastPosition,
            @NonNull MaterialCardView cardPanelPortrait,
            @NonNull MaterialCardView cardShortcutSoundOff,
            @NonNull MaterialCardView cardShortcutSoundOn,
            @NonNull MaterialCardView cardSnapToEdge, @NonNull MaterialCardView cardThemeMode,
            @NonNull MaterialCardView cardUseNewToast, @NonNull ShapeableImageView ivAppIcon,
            @NonNull Button settingBtnBackup, @NonNull Button settingBtnCheckUpdate,
            @NonNull Button settingBtnClear, @NonNull Button settingBtnCrashLog,
            @NonNull Button settingBtnCrosshairIcon, @NonNull Button settingBtnDeveloper,
            @NonNull Button settingBtnDeveloperMode, @NonNull Button settingBtnDonate,
            @NonNull Button settingBtnFeatureListEngine, @NonNull Button settingBtnFeatureListStyle,
            @NonNull Button settingBtnFeatureListWatermark, @NonNull Button settingBtnHelp,
            @NonNull Button settingBtnImportBackup, @NonNull Button settingBtnKeyboard,
            @NonNull Button settingBtnNewToastColor, @NonNull Button settingBtnNewToastPosition,
            @NonNull Button settingBtnPermission, @NonNull Button settingBtnRunLog,
            @NonNull Button settingBtnSecurity, @NonNull Button settingBtnShizuku,
            @NonNull Button settingBtnShortcutSoundOff, @NonNull Button settingBtnShortcutSoundOn,
            @NonNull Button settingBtnTerminal, @NonNull Button settingBtnThemeMode,
            @NonNull MaterialSwitch switchActionToast, @NonNull MaterialSwitch switchAutoOpenGame,
            @NonNull MaterialSwitch switchPanelPortrait, @NonNull MaterialSwitch switchSnapToEdge,
            @NonNull MaterialSwitch switchUseNewToast, @NonNull MaterialTextView tvAuthor,
            @NonNull MaterialTextView tvAutoOpenGameSummary,
            @NonNull MaterialTextView tvCrosshairIconSummary,
            @NonNull MaterialTextView tvFeatureListEngineSummary,
            @NonNull MaterialTextView tvFeatureListStyleSummary,
            @NonNull MaterialTextView tvFeatureListWatermarkSummary,
            @NonNull MaterialTextView tvNewToastColorSummary,
            @NonNull MaterialTextView tvNewToastPositionSummary,
            @NonNull MaterialTextView tvShortcutSoundOffSummary,
            @NonNull MaterialTextView tvShortcutSoundOnSummary,
            @NonNull MaterialTextView tvThemeModeSummary, @NonNull MaterialTextView tvVersion) {
        // Plain reference stores with no checks; non-null is already guaranteed by bind, the only
        // caller.
        this.rootView = rootView;
        this.btnBackup = btnBackup;
        this.btnCheckUpdate = btnCheckUpdate;
        this.btnClearData = btnClearData;
        this.btnCrashLog = btnCrashLog;
        this.btnDeveloper = btnDeveloper;
        this.btnDonate = btnDonate;
        this.btnHelp = btnHelp;
        this.btnImportBackup = btnImportBackup;
        this.btnKeyboard = btnKeyboard;
        this.btnPermission = btnPermission;
        this.btnRunLog = btnRunLog;
        this.btnSecurity = btnSecurity;
        this.btnShizuku = btnShizuku;
        this.btnTerminal = btnTerminal;
        this.cardActionToast = cardActionToast;
        this.cardAutoOpenGame = cardAutoOpenGame;
        this.cardCrosshairIcon = cardCrosshairIcon;
        this.cardDeveloperMode = cardDeveloperMode;
        this.cardFeatureListEngine = cardFeatureListEngine;
        this.cardFeatureListStyle = cardFeatureListStyle;
        this.cardFeatureListWatermark = cardFeatureListWatermark;
        this.cardNewToastColor = cardNewToastColor;
        this.cardNewToastPosition = cardNewToastPosition;
        this.cardPanelPortrait = cardPanelPortrait;
        this.cardShortcutSoundOff = cardShortcutSoundOff;
        this.cardShortcutSoundOn = cardShortcutSoundOn;
        this.cardSnapToEdge = cardSnapToEdge;
        this.cardThemeMode = cardThemeMode;
        this.cardUseNewToast = cardUseNewToast;
        // The one ShapeableImageView argument sits between the card group and the Button group, so
        // its position in the argument list must stay there.
        this.ivAppIcon = ivAppIcon;
        this.settingBtnBackup = settingBtnBackup;
        this.settingBtnCheckUpdate = settingBtnCheckUpdate;
        this.settingBtnClear = settingBtnClear;
        this.settingBtnCrashLog = settingBtnCrashLog;
        this.settingBtnCrosshairIcon = settingBtnCrosshairIcon;
        this.settingBtnDeveloper = settingBtnDeveloper;
        this.settingBtnDeveloperMode = settingBtnDeveloperMode;
        this.settingBtnDonate = settingBtnDonate;
        this.settingBtnFeatureListEngine = settingBtnFeatureListEngine;
        this.settingBtnFeatureListStyle = settingBtnFeatureListStyle;
        this.settingBtnFeatureListWatermark = settingBtnFeatureListWatermark;
        this.settingBtnHelp = settingBtnHelp;
        this.settingBtnImportBackup = settingBtnImportBackup;
        this.settingBtnKeyboard = settingBtnKeyboard;
        this.settingBtnNewToastColor = settingBtnNewToastColor;
        this.settingBtnNewToastPosition = settingBtnNewToastPosition;
        this.settingBtnPermission = settingBtnPermission;
        this.settingBtnRunLog = settingBtnRunLog;
        this.settingBtnSecurity = settingBtnSecurity;
        this.settingBtnShizuku = settingBtnShizuku;
        this.settingBtnShortcutSoundOff = settingBtnShortcutSoundOff;
        this.settingBtnShortcutSoundOn = settingBtnShortcutSoundOn;
        this.settingBtnTerminal = settingBtnTerminal;
        this.settingBtnThemeMode = settingBtnThemeMode;
        // The five switches follow the twenty-four buttons; an argument added to either group has
        // to go in the same slot here, in the parameter list and in bind's call.
        this.switchActionToast = switchActionToast;
        this.switchAutoOpenGame = switchAutoOpenGame;
        this.switchPanelPortrait = switchPanelPortrait;
        this.switchSnapToEdge = switchSnapToEdge;
        this.switchUseNewToast = switchUseNewToast;
        this.tvAuthor = tvAuthor;
        this.tvAutoOpenGameSummary = tvAutoOpenGameSummary;
        this.tvCrosshairIconSummary = tvCrosshairIconSummary;
        this.tvFeatureListEngineSummary = tvFeatureListEngineSummary;
        this.tvFeatureListStyleSummary = tvFeatureListStyleSummary;
        this.tvFeatureListWatermarkSummary = tvFeatureListWatermarkSummary;
        this.tvNewToastColorSummary = tvNewToastColorSummary;
        this.tvNewToastPositionSummary = tvNewToastPositionSummary;
        this.tvShortcutSoundOffSummary = tvShortcutSoundOffSummary;
        this.tvShortcutSoundOnSummary = tvShortcutSoundOnSummary;
        this.tvThemeModeSummary = tvThemeModeSummary;
        // Last store; after this the object is complete and never changes its references again.
        this.tvVersion = tvVersion;
    }

    /**
     * Narrows the ViewBinding return type from View to FrameLayout, so callers get the concrete
     * root type without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same root each call, the view that was passed to bind; it creates nothing.
        return rootView;
    }

    /**
     * Convenience for the case where the caller will place the root itself, such as a fragment
     * returning it from its view creation.
     */
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent and false means no layout params come from a parent and nothing
        // is attached; the root comes back detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one call. When attachToParent is true, parent must not
     * be null, since addView is then called on it directly.
     */
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here even when the caller wants attachment: the inflater still
        // uses parent to build the root's layout params, and the attach is done separately below
        // so the root is known before bind runs.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // Example: inflate(inflater, container, true) inflates with container's params, adds the
        // root as its last child, then binds; inflate(inflater, container, false) does the same
        // minus the addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw after the root was added to parent, leaving the unbound root
        // attached if a child id is absent.
        return bind(root);
    }

    /**
     * Binds an already inflated tree without inflating anything, so it can be given a root built
     * elsewhere. rootView must be a FrameLayout, or the cast before the constructor throws
     * ClassCastException after all lookups have passed.
     */
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing breaks out
        // to the error below with its id.
        int id;
        // A labeled block serves as a single exit for every failed lookup: break jumps past the
        // return to the error at the end. The block can only end by returning or breaking, so the
        // code after it runs only on failure. The label shares its name with a later local String,
        // which Java allows because labels and variables are in separate namespaces.
        missingId: {
            // id is reassigned before each lookup so that, at any break, it holds the id that was
            // not found; this is why it is declared outside the block.
            id = R.id.btnBackup;
            // findChildViewById is generic and its result is cast implicitly to the declared type,
            // so a view of another type under this id throws ClassCastException rather than
            // returning null.
            MaterialCardView btnBackup = ViewBindings.findChildViewById(rootView, id);
            // A null here means the tree has no view with this id; the remaining lookups are
            // skipped.
            if (btnBackup == null) {
                break missingId;
            }

            id = R.id.btnCheckUpdate;
            MaterialCardView btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckUpdate == null) {
                break missingId;
            }

            id = R.id.btnClearData;
            MaterialCardView btnClearData = ViewBindings.findChildViewById(rootView, id);
            if (btnClearData == null) {
                break missingId;
            }

            id = R.id.btnCrashLog;
            MaterialCardView btnCrashLog = ViewBindings.findChildViewById(rootView, id);
            if (btnCrashLog == null) {
                break missingId;
            }

            id = R.id.btnDeveloper;
            MaterialCardView btnDeveloper = ViewBindings.findChildViewById(rootView, id);
            if (btnDeveloper == null) {
                break missingId;
            }

            id = R.id.btnDonate;
            MaterialCardView btnDonate = ViewBindings.findChildViewById(rootView, id);
            if (btnDonate == null) {
                break missingId;
            }

            id = R.id.btnHelp;
            MaterialCardView btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btnImportBackup;
            MaterialCardView btnImportBackup = ViewBindings.findChildViewById(rootView, id);
            if (btnImportBackup == null) {
                break missingId;
            }

            id = R.id.btnKeyboard;
            MaterialCardView btnKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (btnKeyboard == null) {
                break missingId;
            }

            id = R.id.btnPermission;
            MaterialCardView btnPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnPermission == null) {
                break missingId;
            }

            id = R.id.btnRunLog;
            MaterialCardView btnRunLog = ViewBindings.findChildViewById(rootView, id);
            if (btnRunLog == null) {
                break missingId;
            }

            id = R.id.btnSecurity;
            MaterialCardView btnSecurity = ViewBindings.findChildViewById(rootView, id);
            if (btnSecurity == null) {
                break missingId;
            }

            id = R.id.btnShizuku;
            MaterialCardView btnShizuku = ViewBindings.findChildViewById(rootView, id);
            if (btnShizuku == null) {
                break missingId;
            }

            id = R.id.btnTerminal;
            MaterialCardView btnTerminal = ViewBindings.findChildViewById(rootView, id);
            if (btnTerminal == null) {
                break missingId;
            }

            // From here the card-prefixed ids are checked. Order matters only for which id the
            // error reports: if btnBackup and btnCheckUpdate exist but btnClearData does not, the
            // break happens with id equal to R.id.btnClearData and no later id is looked at.
            id = R.id.cardActionToast;
            MaterialCardView cardActionToast = ViewBindings.findChildViewById(rootView, id);
            if (cardActionToast == null) {
                break missingId;
            }

            id = R.id.cardAutoOpenGame;
            MaterialCardView cardAutoOpenGame = ViewBindings.findChildViewById(rootView, id);
            if (cardAutoOpenGame == null) {
                break missingId;
            }

            id = R.id.cardCrosshairIcon;
            MaterialCardView cardCrosshairIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardCrosshairIcon == null) {
                break missingId;
            }

            id = R.id.cardDeveloperMode;
            MaterialCardView cardDeveloperMode = ViewBindings.findChildViewById(rootView, id);
            if (cardDeveloperMode == null) {
                break missingId;
            }

            id = R.id.cardFeatureListEngine;
            MaterialCardView cardFeatureListEngine = ViewBindings.findChildViewById(rootView, id);
            if (cardFeatureListEngine == null) {
                break missingId;
            }

            id = R.id.cardFeatureListStyle;
            MaterialCardView cardFeatureListStyle = ViewBindings.findChildViewById(rootView, id);
            if (cardFeatureListStyle == null) {
                break missingId;
            }

            id = R.id.cardFeatureListWatermark;
            MaterialCardView cardFeatureListWatermark = ViewBindings.findChildViewById(rootView, id);
            if (cardFeatureListWatermark == null) {
                break missingId;
            }

            id = R.id.cardNewToastColor;
            MaterialCardView cardNewToastColor = ViewBindings.findChildViewById(rootView, id);
            if (cardNewToastColor == null) {
                break missingId;
            }

            id = R.id.cardNewToastPosition;
            MaterialCardView cardNewToastPosition = ViewBindings.findChildViewById(rootView, id);
            if (cardNewToastPosition == null) {
                break missingId;
            }

            id = R.id.cardPanelPortrait;
            MaterialCardView cardPanelPortrait = ViewBindings.findChildViewById(rootView, id);
            if (cardPanelPortrait == null) {
                break missingId;
            }

            id = R.id.cardShortcutSoundOff;
            MaterialCardView cardShortcutSoundOff = ViewBindings.findChildViewById(rootView, id);
            if (cardShortcutSoundOff == null) {
                break missingId;
            }

            id = R.id.cardShortcutSoundOn;
            MaterialCardView cardShortcutSoundOn = ViewBindings.findChildViewById(rootView, id);
            if (cardShortcutSoundOn == null) {
                break missingId;
            }

            id = R.id.cardSnapToEdge;
            MaterialCardView cardSnapToEdge = ViewBindings.findChildViewById(rootView, id);
            if (cardSnapToEdge == null) {
                break missingId;
            }

            id = R.id.cardThemeMode;
            MaterialCardView cardThemeMode = ViewBindings.findChildViewById(rootView, id);
            if (cardThemeMode == null) {
                break missingId;
            }

            id = R.id.cardUseNewToast;
            MaterialCardView cardUseNewToast = ViewBindings.findChildViewById(rootView, id);
            if (cardUseNewToast == null) {
                break missingId;
            }

            // Example of a type rule: if the view under R.id.ivAppIcon were an ordinary ImageView,
            // the cast would throw, since ShapeableImageView extends ImageView and not the other
            // way round.
            id = R.id.ivAppIcon;
            ShapeableImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }

            // Start of the twenty-four Button lookups, in the same order as the fields and
            // constructor parameters.
            id = R.id.settingBtnBackup;
            Button settingBtnBackup = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnBackup == null) {
                break missingId;
            }

            id = R.id.settingBtnCheckUpdate;
            Button settingBtnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnCheckUpdate == null) {
                break missingId;
            }

            id = R.id.settingBtnClear;
            Button settingBtnClear = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnClear == null) {
                break missingId;
            }

            id = R.id.settingBtnCrashLog;
            Button settingBtnCrashLog = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnCrashLog == null) {
                break missingId;
            }

            id = R.id.settingBtnCrosshairIcon;
            Button settingBtnCrosshairIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnCrosshairIcon == null) {
                break missingId;
            }

            id = R.id.settingBtnDeveloper;
            Button settingBtnDeveloper = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnDeveloper == null) {
                break missingId;
            }

            id = R.id.settingBtnDeveloperMode;
            Button settingBtnDeveloperMode = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnDeveloperMode == null) {
                break missingId;
            }

            id = R.id.settingBtnDonate;
            Button settingBtnDonate = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnDonate == null) {
                break missingId;
            }

            id = R.id.settingBtnFeatureListEngine;
            Button settingBtnFeatureListEngine = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnFeatureListEngine == null) {
                break missingId;
            }

            id = R.id.settingBtnFeatureListStyle;
            Button settingBtnFeatureListStyle = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnFeatureListStyle == null) {
                break missingId;
            }

            id = R.id.settingBtnFeatureListWatermark;
            Button settingBtnFeatureListWatermark = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnFeatureListWatermark == null) {
                break missingId;
            }

            id = R.id.settingBtnHelp;
            Button settingBtnHelp = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnHelp == null) {
                break missingId;
            }

            id = R.id.settingBtnImportBackup;
            Button settingBtnImportBackup = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnImportBackup == null) {
                break missingId;
            }

            id = R.id.settingBtnKeyboard;
            Button settingBtnKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnKeyboard == null) {
                break missingId;
            }

            id = R.id.settingBtnNewToastColor;
            Button settingBtnNewToastColor = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnNewToastColor == null) {
                break missingId;
            }

            id = R.id.settingBtnNewToastPosition;
            Button settingBtnNewToastPosition = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnNewToastPosition == null) {
                break missingId;
            }

            id = R.id.settingBtnPermission;
            Button settingBtnPermission = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnPermission == null) {
                break missingId;
            }

            id = R.id.settingBtnRunLog;
            Button settingBtnRunLog = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnRunLog == null) {
                break missingId;
            }

            id = R.id.settingBtnSecurity;
            Button settingBtnSecurity = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnSecurity == null) {
                break missingId;
            }

            id = R.id.settingBtnShizuku;
            Button settingBtnShizuku = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnShizuku == null) {
                break missingId;
            }

            id = R.id.settingBtnShortcutSoundOff;
            Button settingBtnShortcutSoundOff = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnShortcutSoundOff == null) {
                break missingId;
            }

            id = R.id.settingBtnShortcutSoundOn;
            Button settingBtnShortcutSoundOn = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnShortcutSoundOn == null) {
                break missingId;
            }

            id = R.id.settingBtnTerminal;
            Button settingBtnTerminal = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnTerminal == null) {
                break missingId;
            }

            id = R.id.settingBtnThemeMode;
            Button settingBtnThemeMode = ViewBindings.findChildViewById(rootView, id);
            if (settingBtnThemeMode == null) {
                break missingId;
            }

            // Start of the five switch lookups; a missing switch reports its own id, even though
            // the buttons before it were found.
            id = R.id.switchActionToast;
            MaterialSwitch switchActionToast = ViewBindings.findChildViewById(rootView, id);
            if (switchActionToast == null) {
                break missingId;
            }

            id = R.id.switchAutoOpenGame;
            MaterialSwitch switchAutoOpenGame = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoOpenGame == null) {
                break missingId;
            }

            id = R.id.switchPanelPortrait;
            MaterialSwitch switchPanelPortrait = ViewBindings.findChildViewById(rootView, id);
            if (switchPanelPortrait == null) {
                break missingId;
            }

            id = R.id.switchSnapToEdge;
            MaterialSwitch switchSnapToEdge = ViewBindings.findChildViewById(rootView, id);
            if (switchSnapToEdge == null) {
                break missingId;
            }

            id = R.id.switchUseNewToast;
            MaterialSwitch switchUseNewToast = ViewBindings.findChildViewById(rootView, id);
            if (switchUseNewToast == null) {
                break missingId;
            }

            // Start of the twelve text view lookups, the last group checked.
            id = R.id.tvAuthor;
            MaterialTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tvAutoOpenGameSummary;
            MaterialTextView tvAutoOpenGameSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoOpenGameSummary == null) {
                break missingId;
            }

            id = R.id.tvCrosshairIconSummary;
            MaterialTextView tvCrosshairIconSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvCrosshairIconSummary == null) {
                break missingId;
            }

            id = R.id.tvFeatureListEngineSummary;
            MaterialTextView tvFeatureListEngineSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureListEngineSummary == null) {
                break missingId;
            }

            id = R.id.tvFeatureListStyleSummary;
            MaterialTextView tvFeatureListStyleSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureListStyleSummary == null) {
                break missingId;
            }

            id = R.id.tvFeatureListWatermarkSummary;
            MaterialTextView tvFeatureListWatermarkSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureListWatermarkSummary == null) {
                break missingId;
            }

            id = R.id.tvNewToastColorSummary;
            MaterialTextView tvNewToastColorSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvNewToastColorSummary == null) {
                break missingId;
            }

            id = R.id.tvNewToastPositionSummary;
            MaterialTextView tvNewToastPositionSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvNewToastPositionSummary == null) {
                break missingId;
            }

            id = R.id.tvShortcutSoundOffSummary;
            MaterialTextView tvShortcutSoundOffSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvShortcutSoundOffSummary == null) {
                break missingId;
            }

            id = R.id.tvShortcutSoundOnSummary;
            MaterialTextView tvShortcutSoundOnSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvShortcutSoundOnSummary == null) {
                break missingId;
            }

            id = R.id.tvThemeModeSummary;
            MaterialTextView tvThemeModeSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvThemeModeSummary == null) {
                break missingId;
            }

            // Final check; passing it means all 71 children were found with compatible types.
            id = R.id.tvVersion;
            MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Only reached when every local above is non-null. The cast of rootView happens here,
            // after the lookups, so a wrong root type is reported only when all children exist.
            return new FragmentSettingBinding((FrameLayout) rootView, btnBackup, btnCheckUpdate,
                    btnClearData, btnCrashLog, btnDeveloper, btnDonate, btnHelp, btnImportBackup,
                    btnKeyboard, btnPermission, btnRunLog, btnSecurity, btnShizuku, btnTerminal,
                    cardActionToast, cardAutoOpenGame, cardCrosshairIcon, cardDeveloperMode,
                    cardFeatureListEngine, cardFeatureListStyle, cardFeatureListWatermark,
                    cardNewToastColor, cardNewToastPosition, cardPanelPortrait, cardShortcutSoundOff,
                    cardShortcutSoundOn, cardSnapToEdge, cardThemeMode, cardUseNewToast, ivAppIcon,
                    settingBtnBackup, settingBtnCheckUpdate, settingBtnClear, settingBtnCrashLog,
                    settingBtnCrosshairIcon, settingBtnDeveloper, settingBtnDeveloperMode,
                    settingBtnDonate, settingBtnFeatureListEngine, settingBtnFeatureListStyle,
                    settingBtnFeatureListWatermark, settingBtnHelp, settingBtnImportBackup,
                    settingBtnKeyboard, settingBtnNewToastColor, settingBtnNewToastPosition,
                    settingBtnPermission, settingBtnRunLog, settingBtnSecurity, settingBtnShizuku,
                    settingBtnShortcutSoundOff, settingBtnShortcutSoundOn, settingBtnTerminal,
                    settingBtnThemeMode, switchActionToast, switchAutoOpenGame, switchPanelPortrait,
                    switchSnapToEdge, switchUseNewToast, tvAuthor, tvAutoOpenGameSummary,
                    tvCrosshairIconSummary, tvFeatureListEngineSummary, tvFeatureListStyleSummary,
                    tvFeatureListWatermarkSummary, tvNewToastColorSummary,
                    tvNewToastPositionSummary, tvShortcutSoundOffSummary, tvShortcutSoundOnSummary,
                    tvThemeModeSummary, tvVersion);
        }
        // id still holds the value from the failed lookup. getResourceName turns it into the
        // package:type/entry form, for example ending in id/btnCheckUpdate, which makes the
        // message readable where the raw integer would not be.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException stands for the absent view; the text names the first id not
        // found, not every missing one, so fixing one id may reveal the next on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
