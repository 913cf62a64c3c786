package io.elmelix.mio.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ui.callbacks.ConfigInstallTest;
import app.ui.callbacks.PluginManager;
import app.ui3.ConfigViewHolder;
import io.elmelix.mio.HomeActivity;
import io.elmelix.mio.HomeActivityTest;
import io.elmelix.mio.R;

/** The config tab of the home shell: its list, enable switch and delete confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigFragmentTest {

    private static PluginManager manager() {
        return new PluginManager(ApplicationProvider.getApplicationContext(), 29);
    }

    /** Lays the list out and maps each row's package line to its holder. */
    private static Map<String, ConfigViewHolder> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Map<String, ConfigViewHolder> rows = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ConfigViewHolder vh = (ConfigViewHolder) list.findViewHolderForAdapterPosition(i);
            rows.put(vh.binding.tvPackageName.getText().toString(), vh);
        }
        return rows;
    }

    @Test
    public void listShowsInstalledConfigsSavesTheSwitchAndDeletes() {
        HomeActivityTest.openRegistry();
        String json = ConfigInstallTest.config(1, "{\"type\":\"INPUT_KEY\"}");
        manager().install2(json, false);
        manager().install2(json.replace("demo.click", "demo.two").replace("连点", "二号"), false);

        HomeActivity activity = HomeActivityTest.showTab(R.id.config);
        ConfigFragment fragment = (ConfigFragment) HomeActivityTest.shownFragment(activity);
        Map<String, ConfigViewHolder> rows = rows(fragment.binding.recyclerView);
        assertEquals(2, rows.size());
        assertEquals("连点", rows.get("包名: demo.click").binding.tvConfigName.getText().toString());
        assertEquals("二号", rows.get("包名: demo.two").binding.tvConfigName.getText().toString());

        // Switching one off is written to its file and read back by a fresh manager.
        rows.get("包名: demo.two").binding.switchEnable.setChecked(false);
        assertFalse(manager().getPlugin("demo.two").settings.flag);
        assertEquals(View.VISIBLE, rows(fragment.binding.recyclerView).get("包名: demo.two").binding.cardWarning.getVisibility());

        // Deleting asks first; the positive button removes it from the manager and the list.
        rows.get("包名: demo.click").binding.btnDelete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除配置", HomeActivityTest.title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager().getPlugin("demo.click"));
        assertEquals(1, manager().listPlugins().size());
        assertEquals(java.util.Collections.singleton("包名: demo.two"), rows(fragment.binding.recyclerView).keySet());
    }
}
