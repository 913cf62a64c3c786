package io.elmelix.mio.configManage;

/**
 * Outcome of a config install. The result itself travels as
 * {@link org.joni.ast.ConfigInstallResult}; screens switch on the ordinal of its status, so the
 * order of the constants matters.
 */
public final class InstallResult {

    private InstallResult() {
    }

    public enum Status {
        SUCCESS,
        FORMAT_ERROR,
        DOWNGRADE,
        VERSION_EQUAL
    }
}
