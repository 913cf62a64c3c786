package lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.Base64;

import app.holder.BundleUtils;
import com.bumptech.glide.c_2;
import io.elmelix.mio.AccountServer;
import io.elmelix.mio.app.Mio;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.utils.DataManage;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** When the app's last screen closes, a user token or app token that no longer holds is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenCleanupCallbacksTest {

    @After
    public void stop() {
        AccountServer.stop();
        FloatingWindowService.serviceRunning = false;
    }

    private static String token(long exp) {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        String payload = Base64.encodeToString(("{\"sub\":1,\"exp\":" + exp + "}").getBytes(StandardCharsets.UTF_8), flags);
        return "h." + payload + ".s";
    }

    @Test
    public void anExpiredUserTokenIsDroppedAndAValidAppTokenKept() throws Exception {
        AccountServer.start();
        long now = System.currentTimeMillis() / 1000;
        c_2.saveUserToken(token(now - 60));
        BundleUtils.tokenStore.put(DataManage.Tag.TOKEN.key(), token(now + 3600));
        BundleUtils.tokenStore.putInt(DataManage.Tag.EXPIRES_AT.key(), (int) (now + 3600));
        // The floating window is up, so the Shizuku helper stays.
        FloatingWindowService.serviceRunning = true;

        TokenCleanupCallbacks callbacks = new TokenCleanupCallbacks(new Mio());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        callbacks.onActivityCreated(activity, null);
        callbacks.onActivityCreated(activity, null);
        callbacks.onActivityDestroyed(activity);
        assertFalse(BundleUtils.tokenStore.getString(DataManage.Tag.USER_TOKEN.key()).isEmpty());
        callbacks.onActivityDestroyed(activity);
        assertEquals("", BundleUtils.tokenStore.getString(DataManage.Tag.USER_TOKEN.key()));
        assertFalse(BundleUtils.isTokenExpired());
        assertTrue(BundleUtils.tokenStore.hasToken(DataManage.Tag.APP_TOKEN.getKey()));
    }
}
