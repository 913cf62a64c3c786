/*
 * Calls ConfigJsonHelper.switchToMioIme under two setups and checks which switching route it
 * takes. In the first, the current default input method is another keyboard and no accessibility
 * service is connected. The test expects the picker activity to start and the previous IME id to
 * be saved. In the second, a connected MioAccessibilityService switches through the shadowed
 * soft-keyboard controller and no activity starts. The switch completes asynchronously, so both
 * tests poll for up to 10 s.
 */
package ime.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import io.elmelix.mio.injector.MioAccessibilityService;
import io.elmelix.mio.injector.MioInputMethodService;
import io.elmelix.mio.tile.ImePickerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoftKeyboardController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Switching to the app's input method when the floating service starts in IME mode: the current
 * input method is saved for the restore; a connected accessibility service switches through its
 * soft keyboard controller, and with no Shizuku to run the settings command the picker screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImeSwitchTest {

  @Test
  public void withoutShizukuThePickerOpensAndThePreviousImeIsKept() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The app's own IME id is derived from its package and MioInputMethodService's class name.
    InputMethodInfo own = new InputMethodInfo(app.getPackageName(), MioInputMethodService.class.getName(), "Mio", null);
    InputMethodInfo other = new InputMethodInfo("com.example.keyboard", "com.example.keyboard.Ime", "其他", null);
    InputMethodManager imm = app.getSystemService(InputMethodManager.class);
    shadowOf(imm).setInputMethodInfoList(Arrays.asList(own, other));
    shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(own, other));
    // Makes the other keyboard the current default, so there is a previous IME for the switch to
    // save.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, other.getId());

    ConfigJsonHelper.switchToMioIme(app);
    Intent started = null;
    // Polls up to 2000 × 5 ms = 10 s for the started activity, because the switch finishes off the
    // test thread.
    for (int i = 0; i < 2000 && started == null; i++) {
      Thread.sleep(5);
      started = shadowOf(app).getNextStartedActivity();
    }
    assertEquals(ImePickerActivity.class.getName(), started.getComponent().getClassName());
    // savedImeId keeps the keyboard that was active before the switch, for the later restore.
    assertEquals(other.getId(), ConfigJsonHelper.savedImeId);
  }

  /** The system's answer to a connected accessibility service's switch: done. */
  @Implements(AccessibilityService.SoftKeyboardController.class)
  public static class SwitchingController extends ShadowSoftKeyboardController {
    /**
     * Volatile so the poll loop sees a write made on another thread; null means no switch was
     * requested.
     */
    static volatile String switchedTo;

    @Implementation
    protected boolean switchToInputMethod(String imeId) {
      switchedTo = imeId;
      return true;
    }
  }

  @Test
  @Config(shadows = SwitchingController.class)
  public void theConnectedAccessibilityServiceSwitchesWithoutThePicker() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    InputMethodInfo own = new InputMethodInfo(app.getPackageName(), MioInputMethodService.class.getName(), "Mio", null);
    // Only the app's own IME is registered here.
    shadowOf(app.getSystemService(InputMethodManager.class)).setInputMethodInfoList(Arrays.asList(own));
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.keyboard/.Ime");
    // onServiceConnected is invoked by reflection so the service counts as connected.
    ReflectionHelpers.callInstanceMethod(Robolectric.setupService(MioAccessibilityService.class), "onServiceConnected");
    try {
      ConfigJsonHelper.switchToMioIme(app);
      for (int i = 0; i < 2000 && SwitchingController.switchedTo == null; i++) Thread.sleep(5);
      assertEquals(own.getId(), SwitchingController.switchedTo);
      // With the controller route taken, no activity is started.
      assertNull(shadowOf(app).getNextStartedActivity());
    } finally {
      // Clears the static service so later tests do not find a connected accessibility service.
      MioAccessibilityService.service = null;
    }
  }
}
