package com.bumptech.glide;

import android.content.Context;

import app.holder.BundleUtils;
import app.tasklist.TaskListPlugin;

import io.elmelix.mio.utils.DataManage;

import org.json.JSONObject;

import registry.Registry;

import io.noties.markwon.Markwon;

/**
 * Static helpers the app calls under obfuscated names; each is worked out from its callers.
 */
public final class c_2 {

    /** The markdown renderer the screens show their texts with, task list items as checkboxes. */
    public static Markwon createMarkwon(Context context) {
        return Markwon.builder(context).usePlugin(TaskListPlugin.create(context)).build();
    }

    // ---- user session (the login token) ---------------------------------------------------------

    /** Stores the user token of a login answer; false when there is none or no store. */
    public static boolean saveUserToken(String token) {
        Registry store = BundleUtils.tokenStore;
        if (store == null || token == null || token.isEmpty()) {
            return false;
        }
        store.putString(DataManage.Tag.USER_TOKEN.key(), token);
        store.flush();
        return true;
    }

    /** Whether a user is logged in: a user token is stored and its payload's exp has not passed. */
    public static boolean ϹθȗϸȐ() {
        Registry store = BundleUtils.tokenStore;
        String token = store != null ? store.getString(DataManage.Tag.USER_TOKEN.key()) : "";
        if (token.isEmpty()) {
            return false;
        }
        JSONObject payload = BundleUtils.decodePayload(token);
        return payload != null && payload.optLong("exp") > System.currentTimeMillis() / 1000;
    }

    /** The Authorization header value of the logged-in user: "Bearer " and the stored user token. */
    public static String authorizationHeader() {
        Registry store = BundleUtils.tokenStore;
        return "Bearer " + (store != null ? store.getString(DataManage.Tag.USER_TOKEN.key()) : "");
    }

    /** Logs the user out: the stored user token is removed. */
    public static void ƈнŎśȿ() {
        Registry store = BundleUtils.tokenStore;
        if (store != null) {
            store.remove(DataManage.Tag.USER_TOKEN.key());
            store.flush();
        }
    }

    // ---- overlay windows ------------------------------------------------------------------------

    /**
     * Keeps a touch-through window's alpha at or below the system's maximum obscuring opacity, so
     * touches still pass to the app beneath it.
     */
    public static void limitObscuringOpacity(Context context, android.view.WindowManager.LayoutParams params) {
        android.hardware.input.InputManager input = context.getSystemService(android.hardware.input.InputManager.class);
        float limit = input != null ? input.getMaximumObscuringOpacityForTouch() : 0.8F;
        if (params.alpha > limit) params.alpha = limit;
    }

    // ---- key injection mode --------------------------------------------------------------------

    /**
     * Checks that the injector of the given mode can be used: the app's input method enabled and
     * current, or Shizuku running, granted and its shell service bound. Throws
     * IllegalStateException with the reason otherwise.
     */
    public static void checkInjectorReady(io.elmelix.mio.injector.KeyInjectorType type, Context context) {
        if (type == io.elmelix.mio.injector.KeyInjectorType.IME) {
            if (!app.injector.ImeKeyInjector.isImeEnabled(context)) {
                throw new IllegalStateException("输入法未启用，请先在系统设置中启用");
            }
            if (!app.injector.ImeKeyInjector.isImeCurrent(context)) {
                throw new IllegalStateException("输入法未切换为当前输入法");
            }
            return;
        }
        io.elmelix.mio.shizuku.ShizukuHelper helper = io.elmelix.mio.shizuku.ShizukuHelper.getInstance();
        if (!helper.isRunning()) {
            throw new IllegalStateException("Shizuku未运行");
        }
        if (!helper.isGranted()) {
            throw new IllegalStateException("Shizuku未授权");
        }
        if (!helper.isServiceBound()) {
            throw new IllegalStateException("Shizuku服务未连接");
        }
    }
}
