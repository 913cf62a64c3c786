package org.joni.ast;

import io.elmelix.mio.configManage.InstallResult;

/**
 * The result of a config install. {@code new ConfigInstallResult(0)} is the builder the installer
 * fills in, and {@code new ConfigInstallResult(builder)} the result handed back: status,
 * validation errors, installed version, new version and new version name.
 */
public final class ConfigInstallResult {

    /** Status */
    public Object status;
    /** List of ValidationFailure */
    public Object errors;
    /** installed version code */
    public Object installedVersion;
    /** new version code */
    public Object newVersion;
    /** new version name */
    public Object newVersionName;

    public ConfigInstallResult(int kind) {
    }

    public ConfigInstallResult(ConfigInstallResult builder) {
        this.status = builder.status;
        this.errors = builder.errors;
        this.installedVersion = builder.installedVersion;
        this.newVersion = builder.newVersion;
        this.newVersionName = builder.newVersionName;
    }

    /** Whether the install succeeded. */
    public boolean isSuccess() {
        return status == InstallResult.Status.SUCCESS;
    }
}
