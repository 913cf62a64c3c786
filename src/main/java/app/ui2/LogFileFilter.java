/*
 * Filename filter with two modes: kind 0 accepts names ending in .txt or .log, any other kind
 * accepts .json or .lhrb. The directory argument is ignored and matching is case-sensitive, so
 * "A.TXT" is rejected.
 */
package app.ui2;

import java.io.File;
import java.io.FilenameFilter;

public final class LogFileFilter implements FilenameFilter {
    public final int kind;

    public LogFileFilter(int n) {
        this.kind = n;
    }

    @Override
    public final boolean accept(File file, String string) {
        switch (this.kind) {
            case 0: {
                return string.endsWith(".txt") || string.endsWith(".log");
            }
            default: {
                return string.endsWith(".json") || string.endsWith(".lhrb");
            }
        }
    }
}
