package io.elmelix.mio;

import static org.junit.Assert.assertEquals;

import io.elmelix.mio.utils.ApkIntegrity;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ApkVerifyTask's retry rule: a "parse_error" answer is asked again twice, 2 s apart, and the
 * third one shows the error. The native answer here comes from a test shadow that fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApkVerifyRetryTest.ParseErrorIntegrity.class, instrumentedPackages = "io.elmelix.mio.utils")
public class ApkVerifyRetryTest {

    @Implements(ApkIntegrity.class)
    public static class ParseErrorIntegrity {
        static int calls;

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static String[] nativeVerifyServer(Context context) {
            calls++;
            return new String[] {"parse_error", "", "unexpected end of input"};
        }
    }

    @Test
    public void parseErrorRetriesTwiceThenErrors() throws Exception {
        ParseErrorIntegrity.calls = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();

        assertEquals(3, ParseErrorIntegrity.calls);
        assertEquals("解析失败", activity.serverStatus.text.getText().toString());
    }
}
