/*
 * Runs one parameterized case per compiled binding class. bindings() lists the class files in the
 * build output directory. Each case loads the class by name, calls its static inflate into a
 * themed activity and then calls its static bind on a root view. A fragment factory answers every
 * fragment tag in a layout with an empty Fragment, so no other screen is built.
 */
package io.elmelix.mio.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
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
    // The path is relative to the working directory and points at compiled classes, so the cases
    // exist only after a build and when run from the module root.
    File dir = new File("target/classes/io/elmelix/mio/databinding");
    for (String f : dir.list()) {
      // Drops the six-character .class suffix, so FooBinding.class becomes FooBinding, which is
      // both the case name and the class to load.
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
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.setTheme(io.elmelix.mio.R.style.Theme_Mio);
    // A fragment container's fragment (the home tabs) is another part's screen: here it stays empty.
    activity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
      @Override
      public Fragment instantiate(ClassLoader classLoader, String className) {
        return new Fragment();
      }
    });
    Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
    FrameLayout parent = new FrameLayout(activity);
    ViewBinding b = (ViewBinding) inflate.invoke(null, LayoutInflater.from(activity), parent, true);
    assertNotNull(b.getRoot());
    android.view.View root = b.getRoot();
    if (b instanceof ViewDataBinding) {
      // A data-bound root already holds its binding: bind a fresh copy of the layout.
      String layout = name.substring(0, name.length() - 7).replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
      root = LayoutInflater.from(activity).inflate(
          activity.getResources().getIdentifier(layout, "layout", activity.getPackageName()), parent, false);
    }
    // Must give a non-null binding for the root view.
    assertNotNull(c.getMethod("bind", android.view.View.class).invoke(null, root));
  }
}
