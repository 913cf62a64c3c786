/*
 * Maps three layout tag strings to their generated layout resource ids, filled once in a static
 * initializer; a lookup for any other tag returns null from the map.
 */
package app.ui2;

import io.elmelix.mio.R;

import java.util.HashMap;

public abstract class LayoutIdRegistry {
    public static final HashMap layoutIds;

    static {
        HashMap map = new HashMap(3);
        layoutIds = map;
        map.put("layout/activity_backup_0", R.layout.activity_backup);
        map.put("layout/activity_check_update_0", R.layout.activity_check_update);
        map.put("layout/activity_clear_data_0", R.layout.activity_clear_data);
    }
}
