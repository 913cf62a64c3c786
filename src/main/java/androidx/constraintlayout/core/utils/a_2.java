package androidx.constraintlayout.core.utils;

import java.io.File;
import java.util.Comparator;

import registry.Entry;

/**
 * The app's comparators, one per kind; callers pass the kind to the constructor.
 */
public final class a_2 implements Comparator {
    public final int kind;

    public a_2(int kind) {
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
            default:
                throw new IllegalStateException("No comparator of kind " + kind);
        }
    }
}
