/*
 * Tests HomeActivity's shell and its home tab with Robolectric. Before each test, openRegistry
 * opens the registry file and installs it as the token, config and general store in BundleUtils.
 * The floating service flag is then reset and the activity is started on the home tab. The public
 * static helpers open that registry, start the activity on a tab, find the tab's fragment and read
 * a dialog's title. Tests click views and then check the activity or service intent that
 * Robolectric recorded as started or stopped.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.holder.BundleUtils;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.navigation.HomeFragment;
import io.elmelix.mio.navigation.SettingFragment;
import io.elmelix.mio.utils.DataManage.Tag;
import registry.Registry;
import registry.RegistrySettings;

/** The home shell behind the integrity check: tabs, toolbar menu and the home tab's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeActivityTest {
    private HomeActivity activity;

    /** Opens the registry file the way Mio does; calling it again reads back what was flushed. */
    public static Registry openRegistry() {
        Context context = ApplicationProvider.getApplicationContext();
        // The registry file is app.regbin in the app's files directory, opened with default
        // RegistrySettings.
        Registry registry = Registry.open(context, Uri.fromFile(new File(context.getFilesDir(), "app.regbin")), new RegistrySettings());
        // The chained assignment points all three BundleUtils stores at this one registry.
        BundleUtils.tokenStore = BundleUtils.configStore = BundleUtils.registry = registry;
        return registry;
    }

    /** Starts HomeActivity and shows the tab of the given bottom-navigation item. */
    public static HomeActivity showTab(int itemId) {
        // Selecting the item only queues the navigation; the idle below runs it before the
        // activity is returned.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.binding.bottomNavigation.setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static Fragment shownFragment(HomeActivity activity) {
        // The tab on screen is the primary navigation fragment of the nav host's child manager. If
        // no nav host is found, this throws.
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The title a material alert dialog shows. */
    public static String title(AlertDialog dialog) {
        return ((android.widget.TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    @Before
    public void start() {
        openRegistry();
        // The flag is static and outlives each test, so it is cleared before every test starts.
        FloatingWindowService.serviceRunning = false;
        activity = showTab(R.id.navigation_home);
    }

    @Test
    public void bottomNavigationShowsTheHomeAndSettingTabs() {
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        // Selecting the setting item and idling must replace HomeFragment with SettingFragment.
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigation_setting);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof SettingFragment);
    }

    @Test
    public void toolbarMenuOpensPermissionTermsAndLicenceScreens() {
        // performIdentifierAction runs the toolbar's menu handler as a tap would; each call must
        // start exactly one activity.
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.permission_management, 0);
        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.terms_of_service, 0);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), terms.getComponent().getClassName());
        // Only the toolbar path is checked for the from_toolbar extra set to true.
        assertTrue(terms.getBooleanExtra("from_toolbar", false));
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.open_source_license, 0);
        assertEquals(OpenSourceLicenseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceButtonWithoutOverlayPermissionOffersThePermissionScreen() {
        // Without overlay permission, the service button must show the failure dialog and leave
        // the service stopped. The dialog's positive button then leads to PermissionActivity.
        ShadowSettings.setCanDrawOverlays(false);
        HomeFragment home = (HomeFragment) shownFragment(activity);
        home.binding.fabService.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("服务启动失败", title(dialog));
        assertFalse(FloatingWindowService.serviceRunning);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceButtonStartsAndStopsTheFloatingService() {
        // With overlay permission, the first click starts FloatingWindowService and sets the flag,
        // and the second click stops the service and clears the flag.
        ShadowSettings.setCanDrawOverlays(true);
        HomeFragment home = (HomeFragment) shownFragment(activity);
        home.binding.fabService.performClick();
        assertTrue(FloatingWindowService.serviceRunning);
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        assertEquals(FloatingWindowService.class.getName(), started.getComponent().getClassName());
        home.binding.fabService.performClick();
        assertFalse(FloatingWindowService.serviceRunning);
        assertEquals(FloatingWindowService.class.getName(),
                shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void modeDialogSavesTheChosenMode() {
        HomeFragment home = (HomeFragment) shownFragment(activity);
        // Neither the IME nor Shizuku can work here, so the mode resolves to "unavailable".
        assertEquals("模式: 不可用", home.binding.tvServiceMode.getText().toString());
        home.binding.btnRunMode.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("映射模式", title(dialog));
        // Runs the pending work of the newly shown dialog before one of its items is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing item 1 and confirming must store 1 under the INPUT tag. The value is read from
        // a freshly opened registry, so only what was written to the file counts.
        shadowOf(dialog.getListView()).performItemClick(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, openRegistry().getInt(Tag.INPUT.key()));
        // After the choice of index 1, the label must show the Shizuku mode.
        assertEquals("模式: Shizuku模式", home.binding.tvServiceMode.getText().toString());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        HomeFragment home = (HomeFragment) shownFragment(activity);
        // Pairs each button with the screen it must open. getNextStartedActivity takes the
        // recorded intents one at a time, so each click is checked against its own intent.
        Object[][] buttons = {
                {home.binding.btnShizukuPermission, ShizukuManageActivity.class},
                {home.binding.btnPermission, PermissionActivity.class},
                {home.binding.btnWhyPermission, PermissionGuideActivity.class},
                {home.binding.btnConfigShop, ConfigShopActivity.class},
        };
        for (Object[] b : buttons) {
            ((android.view.View) b[0]).performClick();
            assertEquals(((Class<?>) b[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // No config has been activated in this test, so the count reads 0.
        assertEquals("已激活的配置: 0", home.binding.tvConfigCount.getText().toString());
    }
}
