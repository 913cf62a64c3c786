package ime.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import io.elmelix.mio.injector.MioInputMethodService;
import io.elmelix.mio.tile.ImePickerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Switching to the app's input method when the floating service starts in IME mode: the current
 * input method is saved for the restore, and with no Shizuku to run the settings command the
 * picker screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImeSwitchTest {

  @Test
  public void withoutShizukuThePickerOpensAndThePreviousImeIsKept() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    InputMethodInfo own = new InputMethodInfo(app.getPackageName(), MioInputMethodService.class.getName(), "Mio", null);
    InputMethodInfo other = new InputMethodInfo("com.example.keyboard", "com.example.keyboard.Ime", "其他", null);
    InputMethodManager imm = app.getSystemService(InputMethodManager.class);
    shadowOf(imm).setInputMethodInfoList(Arrays.asList(own, other));
    shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(own, other));
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, other.getId());

    ConfigJsonHelper.switchToMioIme(app);
    Intent started = null;
    for (int i = 0; i < 2000 && started == null; i++) {
      Thread.sleep(5);
      started = shadowOf(app).getNextStartedActivity();
    }
    assertEquals(ImePickerActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(other.getId(), ConfigJsonHelper.savedImeId);
  }
}
