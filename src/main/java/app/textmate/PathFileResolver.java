/*
 * Opens a path as an InputStream by delegating straight to the TextMate registry's default
 * FileResolver.
 */
package app.textmate;

import io.github.rosemoe.sora.langs.textmate.registry.provider.FileResolver;

import java.io.InputStream;

public final class PathFileResolver implements FileResolver {
    @Override
    public final InputStream resolveStreamByPath(String str) {
        return FileResolver.DEFAULT.resolveStreamByPath(str);
    }
}
