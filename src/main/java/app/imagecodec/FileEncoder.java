/*
 * Contract for writing a data object to a file under the given options, returning whether the
 * write succeeded.
 */
package app.imagecodec;

import java.io.File;

public interface FileEncoder {
	boolean encode(Object data, File file, Options options);
}
