/*
 * Converts registry values to and from bytes with Java object serialization, and maps numeric kind
 * codes to readable type names.
 */
package registry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Value codec of the registry payload: Java serialization of the stored object. */
public final class ObjectSerializer {

  public static byte[] serialize(Object value) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // try-with-resources closes the stream, which flushes buffered object data into bytes before
    // toByteArray reads it.
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(value);
    }
    return bytes.toByteArray();
  }

  public static Serializable deserialize(byte[] data) throws IOException, ClassNotFoundException {
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
      // Data written by serialize held an object that writeObject accepted as serializable, so the
      // cast holds for such data.
      return (Serializable) in.readObject();
    }
  }

  /** Names of the kind codes that Registry.put assigns and open() reads back. */
  public static String typeName(int kind) {
    // Codes not listed, such as 8, fall to the default, giving for example unknown(8).
    switch (kind) {
      case 1:
        return "boolean";
      case 2:
        return "int";
      case 3:
        return "float";
      case 4:
        return "string";
      case 5:
        return "bytes";
      case 6:
        return "list";
      case 7:
        return "map";
      case 9:
        return "set";
      case 18:
        return "ref";
      case 20:
        return "oneway";
      case 21:
        return "mutual";
      default:
        return "unknown(" + kind + ")";
    }
  }
}
