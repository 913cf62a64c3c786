/*
 * Maps layout resource ids to the generated data-binding classes for three activity layouts. Each
 * layout id is first translated to a small private code through INTERNAL_LAYOUT_ID_LOOKUP. The
 * root view's tag is then checked against the expected tag before the matching binding is built.
 * Tag-to-layout lookups come from LayoutIdRegistry.layoutIds and binding-id names from
 * FilterLabels.labels, and the base-adapters mapper is reported as a dependency.
 */
package io.elmelix.mio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.elmelix.mio.databinding.ActivityBackupBindingImpl;
import io.elmelix.mio.databinding.ActivityCheckUpdateBindingImpl;
import io.elmelix.mio.databinding.ActivityClearDataBindingImpl;

import java.util.ArrayList;
import java.util.List;

import app.ui2.FilterLabels;
import app.ui2.LayoutIdRegistry;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means a layout
   * this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYBACKUP = 1;

  private static final int LAYOUT_ACTIVITYCHECKUPDATE = 2;

  private static final int LAYOUT_ACTIVITYCLEARDATA = 3;

  /**
   * Sized for the three entries put in the static block below, filled once when the class loads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backup, LAYOUT_ACTIVITYBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_update, LAYOUT_ACTIVITYCHECKUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clear_data, LAYOUT_ACTIVITYCLEARDATA);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_check_update maps to 2; any other layout id maps to 0, fails the
    // > 0 test and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A handled layout whose root has no tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBACKUP: {
          // The tag must equal this exact string; any other tag throws IllegalArgumentException
          // naming the tag received.
          if ("layout/activity_backup_0".equals(tag)) {
            return new ActivityBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKUPDATE: {
          if ("layout/activity_check_update_0".equals(tag)) {
            return new ActivityCheckUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEARDATA: {
          if ("layout/activity_clear_data_0".equals(tag)) {
            return new ActivityClearDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clear_data is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a handled layout this only requires a tag on the first view, throwing if it is missing;
    // every path then returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the lookup, and a tag missing from the map also gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdRegistry.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null when the id has no entry in the label map.
    String tmpVal = (String) FilterLabels.labels.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Holds a single entry, the data-binding library's base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
