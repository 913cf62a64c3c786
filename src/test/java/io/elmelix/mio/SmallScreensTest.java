/*
 * Builds each small screen with Robolectric, checks what it shows, and usually closes it through
 * closeByToolbar. That helper clicks the toolbar's image buttons and asserts that the activity is
 * finishing. The page screens and the developer list read from the server that
 * CheckUpdateActivityTest.startServer keeps in a shared static field, and @After stops it. The
 * permission, developer mode and Shizuku tests use no network. They rely on Robolectric's settings
 * shadow, HomeActivityTest.openRegistry and Shizuku's static result dispatch.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import io.elmelix.mio.utils.DataManage.Tag;

import rikka.shizuku.Shizuku;

/** The small screens, each started on its own, shown and closed by its toolbar's back arrow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmallScreensTest {

    @After
    public void stopServer() {
        // The null check is needed because only some tests start the server, yet this runs after
        // every test.
        if (CheckUpdateActivityTest.server != null) CheckUpdateActivityTest.server.http.stop(0);
        // A system property lives for the whole JVM, so it is cleared here to keep it from
        // reaching later tests.
        System.clearProperty("mio.server");
    }

    /** Presses the toolbar's back arrow; the screen must finish. */
    static void closeByToolbar(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The back arrow is an ImageButton child of the toolbar. Every ImageButton found is
        // clicked, not only the first.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // The assertion makes the helper fail for any screen whose back arrow does not finish it.
        assertTrue(activity.isFinishing());
    }

    private static String pageText(Activity activity) throws InterruptedException {
        LinearLayout content = activity.findViewById(R.id.content);
        // The scroll view becomes visible only once the page has loaded or failed, so settle waits
        // for it before reading.
        CheckUpdateActivityTest.settle(() -> activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        // The page's text is read from the first child of the content layout, which is assumed to
        // be a TextView.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void helpLicenceAndPermissionGuideShowTheServerPages() throws Exception {
        CheckUpdateActivityTest.startServer();
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertTrue(pageText(help).contains("在首页开启悬浮窗后"));
        closeByToolbar(help);
        Activity licences = Robolectric.buildActivity(OpenSourceLicenseActivity.class).setup().get();
        assertTrue(pageText(licences).contains("本应用使用了"));
        closeByToolbar(licences);
        Activity guide = Robolectric.buildActivity(PermissionGuideActivity.class).setup().get();
        assertTrue(pageText(guide).contains("悬浮窗权限"));
        closeByToolbar(guide);
    }

    @Test
    public void aPageThatCannotBeLoadedShowsWhy() throws Exception {
        CheckUpdateActivityTest.startServer();
        // The server is stopped right after it starts, so the page request fails and the screen
        // shows its failure text.
        CheckUpdateActivityTest.server.http.stop(0);
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertTrue(pageText(help).startsWith("加载失败"));
    }

    @Test
    public void developerListComesFromTheServer() throws Exception {
        CheckUpdateActivityTest.startServer();
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        // Rows arrive from the server later, so this waits until the adapter has at least one.
        CheckUpdateActivityTest.settle(() -> activity.adapter.getItemCount() > 0);
        RecyclerView list = activity.binding.recyclerView;
        // A tall 4000 pixel layout makes sure row 0 is bound and has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        app.ui3.DeveloperViewHolder row = (app.ui3.DeveloperViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Mio 开发组", row.binding.tvName.getText().toString());
        assertEquals("维护", row.binding.tvRole.getText().toString());
        closeByToolbar(activity);
    }

    @Test
    public void permissionScreenShowsAndRequestsEachPermission() {
        // Makes Settings.canDrawOverlays report true, so the overlay row appears granted and its
        // button is disabled.
        ShadowSettings.setCanDrawOverlays(true);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals("已授予", activity.binding.btnOverlay.getText().toString());
        assertFalse(activity.binding.btnOverlay.isEnabled());
        assertEquals("授权", activity.binding.btnAccessibility.getText().toString());
        // Accessibility is not granted here, so its button stays enabled and starts the system's
        // accessibility settings.
        activity.binding.btnAccessibility.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(false);
        // The screen does not see the changed setting by itself; refreshStates reads every state
        // again.
        activity.refreshStates();
        assertEquals("授权", activity.binding.btnOverlay.getText().toString());
        activity.binding.btnOverlay.performClick();
        // With overlays now denied, the overlay button opens the overlay permission settings.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        closeByToolbar(activity);
    }

    @Test
    public void developerModeSwitchesAreSavedAndShowTheTools() {
        // Called before the activity is built, and again later to read back what the switches
        // saved.
        HomeActivityTest.openRegistry();
        DeveloperModeActivity activity = Robolectric.buildActivity(DeveloperModeActivity.class).setup().get();
        assertEquals(View.GONE, activity.binding.devContect.getVisibility());
        activity.binding.switchDevMode.setChecked(true);
        // Turning on developer mode shows the tools panel at once and stores the flag checked
        // next.
        assertEquals(View.VISIBLE, activity.binding.devContect.getVisibility());
        assertTrue(HomeActivityTest.openRegistry().getBoolean(Tag.APP_CONFIG_DEVELOPER_MODE.key()));
        closeByToolbar(activity);
        // A second instance is built after the first one closes, and its downgrade switch is saved
        // in the same registry.
        activity = Robolectric.buildActivity(DeveloperModeActivity.class).setup().get();
        activity.binding.switchDowngradeInstallation.setChecked(true);
        assertTrue(HomeActivityTest.openRegistry().getBoolean(Tag.APP_CONFIG_DOWNGRADE_INSTALLATION.key()));
    }

    @Test
    public void shizukuScreenShowsThatShizukuIsNotRunning() {
        // Shizuku is not running under Robolectric, so the screen offers the install card and
        // disables the connection test.
        ShizukuManageActivity activity = Robolectric.buildActivity(ShizukuManageActivity.class).setup().get();
        assertEquals("未运行", activity.binding.tvShizukuStatus.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.cardInstall.getVisibility());
        assertFalse(activity.binding.btnTestConnection.isEnabled());
        closeByToolbar(activity);
    }

    @Test
    public void shizukuScreenShowsTheGrant() {
        ShizukuManageActivity activity = Robolectric.buildActivity(ShizukuManageActivity.class).setup().get();
        // The helper holds the screen's listener weakly.
        System.gc();
        // What Shizuku does when the user allows the helper's request (code 2001).
        ReflectionHelpers.callStaticMethod(Shizuku.class, "scheduleRequestPermissionResultListener",
                ClassParameter.from(int.class, 2001), ClassParameter.from(int.class, PackageManager.PERMISSION_GRANTED));
        // The permission result is delivered through the main looper, so it is run before the
        // labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已授权", activity.binding.tvShizukuStatus.getText().toString());
        assertEquals("测试", activity.binding.btnTestConnection.getText().toString());
        assertTrue(activity.binding.btnTestConnection.isEnabled());
    }

    @Test
    public void shizukuReadyTakesTheInstallOfferAway() {
        ShizukuManageActivity activity = Robolectric.buildActivity(ShizukuManageActivity.class).setup().get();
        // isShown also needs every parent to be visible, so it tests what the user would see.
        assertTrue(activity.binding.btnInstallShizuku.isShown());
        // Calls the listener's ready callback directly, which puts the screen in its ready state
        // without a running Shizuku.
        new app.ui2.ShizukuStateListener(activity).onShizukuReady();
        assertFalse(activity.binding.btnInstallShizuku.isShown());
        assertTrue(activity.binding.btnTestConnection.isEnabled());
    }

    @Test
    public void shellScreensCloseByTheirToolbar() {
        // These screens are only built and closed, to check that each one's toolbar back arrow
        // finishes it.
        Class<?>[] screens = {SecurityActivity.class, DonateActivity.class, ReportActivity.class, ConfigShopActivity.class,
                ResourceDetailActivity.class, CreateResourceActivity.class};
        for (Class<?> screen : screens) {
            // The cast is unchecked; each class in the array must be an Activity, or building it
            // fails.
            closeByToolbar(Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get());
        }
    }
}
