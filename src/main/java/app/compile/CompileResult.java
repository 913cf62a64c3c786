package app.compile;

import android.os.Bundle;

import java.io.File;

/**
 * A built .lhrb package: its file and the report the result dialog shows (the arguments of
 * CompileResultDialogFragment).
 */
public final class CompileResult {
    public final File file;
    public final Bundle report;

    public CompileResult(File file, Bundle report) {
        this.file = file;
        this.report = report;
    }
}
