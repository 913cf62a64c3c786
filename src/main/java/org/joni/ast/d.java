package org.joni.ast;

import io.elmelix.mio.configManage.InstallResult;

/**
 * The result of a config install. {@code new d(0)} is the builder the installer fills in, and
 * {@code new d(builder)} the result handed back: status, validation errors, installed version,
 * new version and new version name.
 */
public final class d {

    /** Status */
    public Object ӤҜМԢӡ;
    /** List of ValidationFailure */
    public Object ぷlтăΉ;
    /** installed version code */
    public Object ゖΎっΓŚ;
    /** new version code */
    public Object ȇΒƶえȽ;
    /** new version name */
    public Object ѹかへŶf;

    public d(int kind) {
    }

    public d(d builder) {
        this.ӤҜМԢӡ = builder.ӤҜМԢӡ;
        this.ぷlтăΉ = builder.ぷlтăΉ;
        this.ゖΎっΓŚ = builder.ゖΎっΓŚ;
        this.ȇΒƶえȽ = builder.ȇΒƶえȽ;
        this.ѹかへŶf = builder.ѹかへŶf;
    }

    /** Whether the install succeeded. */
    public boolean ゖΎっΓŚ() {
        return ӤҜМԢӡ == InstallResult.Status.SUCCESS;
    }
}
