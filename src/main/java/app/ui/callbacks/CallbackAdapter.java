/*
 * Lets one final class stand in for many single-method callback interfaces from the platform,
 * AndroidX, Material, Gson, the editor library, OkHttp and the app's network layer. Each instance
 * keeps an integer kind and a target object, both fixed at construction. Methods whose behaviour
 * varies switch on kind and cast target to the type that branch expects. The other methods cast
 * target unconditionally. So a caller must pair each kind with a target of the matching type, or
 * the cast throws ClassCastException only when the callback fires. Several callbacks return at
 * once without doing anything.
 */
package app.ui.callbacks;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.os.CancellationSignal;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import io.github.rosemoe.sora.event.ColorSchemeUpdateEvent;
import io.github.rosemoe.sora.event.CreateContextMenuEvent;
import io.github.rosemoe.sora.event.Event;
import io.github.rosemoe.sora.event.EventManager;
import io.github.rosemoe.sora.lang.analysis.AsyncIncrementalAnalyzeManager;
import io.github.rosemoe.sora.lang.analysis.StyleReceiver;
import io.github.rosemoe.sora.langs.textmate.TextMateAnalyzer;
import io.github.rosemoe.sora.widget.component.EditorContextMenuCreator;
import io.github.rosemoe.sora.widget.component.Magnifier;
import io.github.rosemoe.sora.widget.layout.AbstractLayout;
import io.github.rosemoe.sora.widget.layout.WordwrapLayout;
import io.elmelix.mio.BackupActivity;
import io.elmelix.mio.CheckUpdateActivity;
import io.elmelix.mio.ClearDataActivity;
import io.elmelix.mio.ConfigShopActivity;
import io.elmelix.mio.CrashLogActivity;
import io.elmelix.mio.databinding.ActivityBackupBinding;
import io.elmelix.mio.databinding.ActivityCheckUpdateBinding;
import io.elmelix.mio.databinding.ActivityClearDataBinding;
import io.elmelix.mio.databinding.ActivityConfigShopBinding;
import io.elmelix.mio.databinding.ActivityCrashLogBinding;
import io.elmelix.mio.navigation.UserFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.net.ApiCallback;
import app.net.ErrorCallback;
import kotlin.jvm.functions.Function2;
import app.holder.BundleUtils;
import app.log.AppLogger;
import com.google.gson.internal.reflect.ReflectionHelper;
import okhttp3.Call;
import okhttp3.EventListener;

import org.json.JSONObject;

/**
 * Shared callback implementation; {@code kind} selects which handler a call is forwarded to.
 */
public final class CallbackAdapter implements InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener, NavigationBarView.OnItemSelectedListener, AccessibilityViewCommand, MaterialShapeDrawable.OnCornerSizeChangeListener, CanvasCompat.CanvasOperation, ObjectConstructor, ApiCallback, ErrorCallback, AsyncIncrementalAnalyzeManager.ReceiverConsumer, EventManager.NoUnsubscribeReceiver, EventListener.Factory, OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selector read only by onApplyWindowInsets, onEvent, construct, onFailure, onResponse and
     * run; every other method ignores it. The values tested are 24 to 27 for insets, 20 for
     * events, 9 for construct, 12, 14 and 16 for failures, 11, 13 and 15 for responses, and 7 for
     * canvas. Any other value falls to the default branch of whichever method is called.
     */
    public final int kind;
    /**
     * The object each callback acts on. Its required runtime type depends on the method and on
     * kind: for example, construct needs a Constructor when kind is 9 and a Class otherwise.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a mismatched kind and target pair only fails later, at callback
     * time.
     */
    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(StyleReceiver receiver) {
        // Hands the analyzer's brackets provider to the receiver: a private field of the
        // TextMate analyzer, which does it itself; no app code creates this adapter for it.
    }

    /**
     * The Call argument is ignored and the same target listener is returned each time. Every call
     * made through a client using this factory therefore shares one EventListener instance.
     */
    @Override
    public EventListener create(Call call) {
        return (EventListener) this.target;
    }

    /**
     * Each branch sets the toolbar's top padding to the system-bar top inset and the content
     * view's bottom padding to the system-bar bottom inset, keeping the other paddings of both
     * views. Example: with a 24px status bar and a 48px navigation bar, toolbar top becomes 24 and
     * content bottom becomes 48. Padding is assigned rather than added, so repeated inset
     * dispatches do not pile up. The insets are returned unconsumed, so child views still receive
     * them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        final ActivityBackupBinding binding;
        final ActivityCheckUpdateBinding checkBinding;
        final ActivityClearDataBinding clearBinding;
        final ActivityConfigShopBinding configBinding;
        final ActivityCrashLogBinding crashBinding;
        final Object target = this.target;

        final int flag;
        // Kind 24 expects the backup binding, 25 the check-update binding, 26 the clear-data
        // binding and 27 the config-shop binding.
        switch (this.kind) {
            case 24:
            {
                flag = BackupActivity.defaultFlag;
                // Only the top and bottom of the combined system-bar insets are used; left and
                // right insets are never applied to either view.
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                binding = (ActivityBackupBinding) target ;
                View toolbar = binding.toolbar;
                toolbar.setPadding(toolbar.getPaddingLeft(), bars.top, binding.toolbar.getPaddingRight(), binding.toolbar.getPaddingBottom());
                View content = binding.content;
                content.setPadding(content.getPaddingLeft(), binding.content.getPaddingTop(), binding.content.getPaddingRight(), bars.bottom);
                return windowInsets;
            }
            case 25:
            {
                flag = CheckUpdateActivity.defaultFlag;
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                checkBinding = (ActivityCheckUpdateBinding) target ;
                ActivityCheckUpdateBinding updateBinding;
                updateBinding = checkBinding;
                View toolbar = updateBinding.toolbar;
                toolbar.setPadding(toolbar.getPaddingLeft(), bars.top, checkBinding.toolbar.getPaddingRight(), checkBinding.toolbar.getPaddingBottom());
                View content = checkBinding.content;
                content.setPadding(content.getPaddingLeft(), checkBinding.content.getPaddingTop(), checkBinding.content.getPaddingRight(), bars.bottom);
                return windowInsets;
            }
            case 26:
            {
                flag = ClearDataActivity.defaultFlag;
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                clearBinding = (ActivityClearDataBinding) target ;
                ActivityClearDataBinding dataBinding = clearBinding;
                final ActivityClearDataBinding actClearBinding = dataBinding;
                View toolbar = actClearBinding.toolbar;
                toolbar.setPadding(toolbar.getPaddingLeft(), bars.top, clearBinding.toolbar.getPaddingRight(), clearBinding.toolbar.getPaddingBottom());
                View content = clearBinding.content;
                content.setPadding(content.getPaddingLeft(), clearBinding.content.getPaddingTop(), clearBinding.content.getPaddingRight(), bars.bottom);
                return windowInsets;
            }
            case 27:
            {
                flag = ConfigShopActivity.defaultFlag;
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                configBinding = (ActivityConfigShopBinding) target ;
                View toolbar = configBinding.toolbar;
                toolbar.setPadding(toolbar.getPaddingLeft(), bars.top, configBinding.toolbar.getPaddingRight(), configBinding.toolbar.getPaddingBottom());
                View content = configBinding.content;
                content.setPadding(content.getPaddingLeft(), configBinding.content.getPaddingTop(), configBinding.content.getPaddingRight(), bars.bottom);
                return windowInsets;
            }
            // Any kind other than 24 to 27 lands here, so target must then be a crash-log binding.
            default:
            {
                flag = CrashLogActivity.defaultFlag;
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                crashBinding = (ActivityCrashLogBinding) target;
                View toolbar = crashBinding.toolbar;
                toolbar.setPadding(toolbar.getPaddingLeft(), bars.top, crashBinding.toolbar.getPaddingRight(), crashBinding.toolbar.getPaddingBottom());
                View content = crashBinding.content;
                content.setPadding(content.getPaddingLeft(), crashBinding.content.getPaddingTop(), crashBinding.content.getPaddingRight(), bars.bottom);
            }
            return windowInsets;
        }
    }

    @Override
    public void onCancel() {
        // Target must be a fragment special-effects operation. The container passed to cancel is
        // the parent of the fragment's view. requireView throws IllegalStateException if the
        // fragment has no view when the signal is cancelled.
        SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.target;
        operation.cancel((android.view.ViewGroup) operation.getFragment().requireView().getParent());
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        // The IME's content goes to the view's receive-content listener, with read permission
        // asked first when the IME grants it.
        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // If requesting the read permission throws, false tells the IME the content was not
            // taken, and nothing is delivered to the view.
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                return false;
            }
        }
        // The content URI is wrapped as a one-item ClipData labelled with the IME's description,
        // so the view's receive-content listener gets it in the same form as pasted content.
        android.content.ClipData clip = new android.content.ClipData(inputContentInfoCompat.getDescription(), new android.content.ClipData.Item(inputContentInfoCompat.getContentUri()));
        // performReceiveContent returns whatever no listener consumed. Null means everything was
        // accepted, which maps to true. The link URI and the IME's extras bundle are passed along
        // with the clip.
        return androidx.core.view.ViewCompat.performReceiveContent((View) this.target, new androidx.core.view.ContentInfoCompat.Builder(clip, androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build()) == null;
    }

    public void onCompleted(Object[] results, int count) {
        // Hands the broken lines to the editor: the word-wrap layout's task monitor callback is
        // protected in the editor library, which runs it itself.
    }

    @Override
    public void onCornerSizeChange(float cornerSize) {
        // The button's optical centre follows its corner size on the next draw.
        ((MaterialButton) this.target).invalidate();
    }

    /**
     * Kind 20 forwards the event to the context-menu creator; that cast throws if an event of
     * another type arrives. Every other kind treats target as a Magnifier and refreshes it only
     * while it is showing, so events arriving while it is hidden change nothing.
     */
    @Override
    public void onEvent(Event event) {
        switch (this.kind) {
            case 20:
                ((EditorContextMenuCreator) this.target).onCreateContextMenu((CreateContextMenuEvent) event);
                return;
            default:
                Magnifier magnifier = (Magnifier) this.target;
                if (magnifier.isShowing()) magnifier.updateDisplay();
                return;
        }
    }

    /**
     * The key and bundle are passed unchanged to the two-argument function, and its return value
     * is discarded.
     */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        ((Function2) this.target).invoke(requestKey, result);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returns whether the controller navigated to the destination whose id matches the item.
        // False leaves the bar's selection as it was.
        return NavigationUI.onNavDestinationSelected(menuItem, (NavController) this.target);
    }

    /**
     * Pull-to-refresh reloads the crash logs whatever kind is set, so target must be the
     * CrashLogActivity.
     */
    @Override
    public void onRefresh() {
        int flag = CrashLogActivity.defaultFlag;
        ((CrashLogActivity) this.target).loadCrashLogs();
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The handle's own click expands or collapses its bottom sheet.
        return ((BottomSheetDragHandleView) this.target).performClick();
    }

    /**
     * Kind 9 calls a no-argument constructor reflectively. Any other kind allocates the class
     * without running any constructor, so fields keep JVM defaults such as 0, false and null, and
     * field initializers do not run. Every failure is rethrown as an unchecked RuntimeException
     * naming the constructor or class.
     */
    @Override
    public Object construct() {
        Object target = this.target;
        switch (this.kind) {
            case 9:
            {
                Constructor constructor = (Constructor) target;
                try {
                    // A null argument array is treated by reflection as an empty one, so this
                    // succeeds only for a constructor with zero parameters.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The exception thrown inside the constructor is unwrapped, so the
                    // RuntimeException's cause is the real error rather than the reflection
                    // wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
            }
            default:
            {
                Class c = (Class) target;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(c);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + c + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            }
        }
    }

    /**
     * The code parameter is ignored by every branch; only message is used.
     */
    @Override
    public void onFailure(int code, String message) {
        switch (this.kind) {
            case 12:
            {
                // For kind 12 the adapter is nested: target is another CallbackAdapter, its target
                // is the request, and the request's target must be the UserFragment.
                CallbackAdapter outer = (CallbackAdapter) this.target;
                // The server message goes only to the log, written on the calling thread before
                // any hop to the UI thread.
                AppLogger.error("UserViewModel", "load profile request failed: " + message);
                PluginManager request = (PluginManager) outer.target;
                // The UI is given a fixed message string rather than message. Here the request's
                // own target must be the UserFragment whose UI thread runs the task.
                DispatchRunnable task = new DispatchRunnable(2, request, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                ((UserFragment) request.target).runOnUiThread(task);
                return;
            }
            case 14:
            {
                AvatarUploadHolder handler = (AvatarUploadHolder) this.target;
                UserFragment fragment = handler.fragment;
                // The holder's file is deleted before the UI is updated, on failure here just as
                // on success in onResponse.
                handler.file.delete();
                fragment.runOnUiThread(new UserProfileUpdater(fragment, message, 3));
                return;
            }
            // Kind 16 and all other kinds go to the same AvatarPickerCallback handler.
            case 16:
                ((AvatarPickerCallback) this.target).postMessage(message);
                return;
            default:
                ((AvatarPickerCallback) this.target).postMessage(message);
                return;
        }
    }

    @Override
    public void onResponse(int code, String body) {
        // Kinds 11 and 15 pass code and body unchanged to the dispatcher. Kind 13 handles the
        // avatar upload reply. Any other kind goes to the floating-ball window.
        switch (this.kind) {
            case 11:
                ((UiEventDispatcher) this.target).onResponse(code, body);
                return;
            case 13:
            {
                AvatarUploadHolder handler = (AvatarUploadHolder) this.target;
                UserFragment fragment = handler.fragment;
                handler.file.delete();
                try {
                    // Trimming lets surrounding whitespace in the body still parse. A non-JSON
                    // body throws JSONException, and a null body throws NullPointerException; both
                    // are caught below.
                    JSONObject object = new JSONObject(body.trim());
                    // Success needs both HTTP 200 and a JSON field code equal to 200. For example,
                    // HTTP 200 with a body whose code is 401 goes to the message task with the
                    // parsed object. getInt throws if code is missing or not numeric, which lands
                    // in the catch.
                    if (code == 200 && object.getInt("code") == 200) {
                        fragment.runOnUiThread(new UserAvatarResultTask(fragment, 0));
                    } else {
                        fragment.runOnUiThread(new UserMessageTask(fragment, object, 0));
                    }
                } catch (Exception e) {
                    // A body that cannot be parsed, or any other exception in the try, posts the
                    // same result task as success but with 1 instead of 0 as its second argument.
                    fragment.runOnUiThread(new UserAvatarResultTask(fragment, 1));
                }
                return;
            }
            case 15:
                ((UiEventDispatcher) this.target).onResponse(code, body);
                return;
            default:
                ((FloatingBallWindow) this.target).onResponse(code, body);
                return;
        }
    }

    @Override
    public void run(Canvas canvas) {
        switch (this.kind) {
            case 7:
                // The layout's own children drawing (a super call inside the library, clipped to
                // its mask), which runs it itself; no app code creates this adapter for it.
                return;
            default:
                // As kind 7, for the navigation view's children.
                return;
        }
    }
}
