package registry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileStore {
  boolean exists(String path);
  InputStream openInput(String path) throws IOException;
  OutputStream openOutput(String path) throws IOException;
  void move(String from, String to) throws IOException;
}
