package androidx.constraintlayout.core.utils;

import java.io.File;
import java.util.Comparator;

import registry.Entry;

/**
 * The app's comparators, one per kind; callers pass the kind to the constructor.
 */
public final class KindComparator implements Comparator {
    public final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 15:
                // overlay spans {top, bottom}, by top (the opacity manager's stacking depth)
                return Long.compare(((long[]) a)[0], ((long[]) b)[0]);
            case 3: {
                // run log files, oldest first (the loader reverses the entries it reads)
                int c = Long.compare(((File) a).lastModified(), ((File) b).lastModified());
                return c != 0 ? c : ((File) a).getName().compareTo(((File) b).getName());
            }
            case 14:
                // crash log files, newest first
                return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
            case 10:
                // registry entries by name
                return ((Entry) a).name.compareTo(((Entry) b).name);
            case 13: {
                // theme rules, most specific first: deeper rules, then longer scope lists, then
                // longer scope names
                app.textmate.theme.ThemeRule x = (app.textmate.theme.ThemeRule) a;
                app.textmate.theme.ThemeRule y = (app.textmate.theme.ThemeRule) b;
                if (x.depth != y.depth) {
                    return y.depth - x.depth;
                }
                int xs = x.scopes == null ? 0 : x.scopes.size();
                int ys = y.scopes == null ? 0 : y.scopes.size();
                if (xs == ys) {
                    for (int i = 0; i < xs; i++) {
                        int xl = x.scopes.get(i).length();
                        int yl = y.scopes.get(i).length();
                        if (xl != yl) {
                            return yl - xl;
                        }
                    }
                }
                return ys - xs;
            }
            default:
                throw new IllegalStateException("No comparator of kind " + kind);
        }
    }
}
