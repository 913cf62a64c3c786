/*
 * Pairs a UserFragment with a File in two final fields, so both can be carried together as one
 * value.
 */
package app.ui.callbacks;

import io.elmelix.mio.navigation.UserFragment;

public final class AvatarUploadHolder {
    public final java.io.File file;
    public final UserFragment fragment;
    public AvatarUploadHolder(UserFragment fragment, java.io.File file) {
        this.fragment = fragment;
        this.file = file;
    }
}
