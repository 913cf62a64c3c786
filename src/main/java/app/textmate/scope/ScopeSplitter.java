package app.textmate.scope;

import java.util.List;

/**
 * Orders scope lists: null first, then shorter lists first, then the first differing scope name.
 */
public final class ScopeSplitter {

    public static int compareScopes(List<String> a, List<String> b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a.size() != b.size()) {
            return a.size() - b.size();
        }
        for (int i = 0; i < a.size(); i++) {
            int result = a.get(i).compareTo(b.get(i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
