/*
 * Storage abstraction used by the registry: existence checks, opening input and output streams by
 * path, and renaming.
 */
package registry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileStore {
  boolean exists(String path);
  InputStream openInputStream(String path) throws IOException;
  OutputStream openOutputStream(String path) throws IOException;
  void rename(String from, String to) throws IOException;
}
