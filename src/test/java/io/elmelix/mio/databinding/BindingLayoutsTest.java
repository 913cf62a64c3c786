package io.elmelix.mio.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Every binding class of the build inflates its own layout: a missing view or a wrong type fails. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
  @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
  public static Collection<Object[]> bindings() {
    List<Object[]> out = new ArrayList<>();
    File dir = new File("target/classes/io/elmelix/mio/databinding");
    for (String f : dir.list()) {
      if (f.endsWith("Binding.class")) out.add(new Object[] {f.substring(0, f.length() - 6)});
    }
    return out;
  }

  private final String name;

  public BindingLayoutsTest(String name) {
    this.name = name;
  }

  @Test
  public void inflatesAndBinds() throws Exception {
    Class<?> c = Class.forName("io.elmelix.mio.databinding." + name);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    activity.setTheme(io.elmelix.mio.R.style.Theme_Mio);
    Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
    FrameLayout parent = new FrameLayout(activity);
    ViewBinding b = (ViewBinding) inflate.invoke(null, LayoutInflater.from(activity), parent, true);
    assertNotNull(b.getRoot());
    assertNotNull(c.getMethod("bind", android.view.View.class).invoke(null, b.getRoot()));
  }
}
