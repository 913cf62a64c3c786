package io.elmelix.mio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program the way the manifest does: Robolectric creates the Application named there
 * (Mio), then this starts the launcher activity, up to the integrity check's refusal. With
 * -Dstart.activity the Application is UngatedMio (Mio without its activity gate) and the named
 * screen behind the check is started instead. It lets the main looper and the app's worker
 * threads settle, prints the texts of the window and of any dialog, and saves a screenshot as
 * target/start-NAME.png. Run it with
 * {@code mvn test -Dtest=StartApp [-Dstart.activity=io.elmelix.mio.HomeActivity]}; with
 * {@code -Dstart.offline=true} the device has no network. The normal {@code mvn test} leaves it
 * out.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    /** Gives the test UngatedMio as its Application when -Dstart.activity names a screen. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, System.getProperty("start.activity") == null ? defaultInjector().build()
                    : defaultInjector().bind(GlobalConfigProvider.class,
                            () -> new Config.Builder().setApplication(UngatedMio.class).build()).build());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String name = System.getProperty("start.activity", MainActivity.class.getName());
        if (Boolean.getBoolean("start.offline")) {
            Context context = ApplicationProvider.getApplicationContext();
            shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
        settle();

        View window = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(window);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                View view = dialog.getWindow().getDecorView();
                canvas.drawColor(Color.argb(0x66, 0, 0, 0));
                canvas.save();
                canvas.translate((window.getWidth() - view.getWidth()) / 2f, (window.getHeight() - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        File file = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file.getAbsolutePath());
    }

    /**
     * Runs the main looper (and its clock, for delayed posts and animations) until the app's
     * unnamed worker threads ("Thread-N") have ended, at most 15 s.
     */
    static void settle() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 300 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            boolean busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                busy |= thread.isAlive() && thread.getName().startsWith("Thread-");
            }
            quiet = busy ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
