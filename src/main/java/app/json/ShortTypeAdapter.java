/*
 * Reads and writes short values. JSON null is returned as null, and other tokens are read as an
 * int and range-checked before the cast. `write` passes the value through as a Number.
 */
package app.json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ShortTypeAdapter extends TypeAdapter<Object> {
  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    try {
      // The accepted range is -32768 through 65535: 40000 passes and becomes -25536, while 70000
      // fails with the reader's previous path in the message.
      int intValue = in.nextInt();
      // values up to 65535 are accepted and wrap when cast to short
      if (intValue > 65535 || intValue < -32768) {
        throw new JsonSyntaxException("Lossy conversion from " + intValue + " to short; at path " + in.getPreviousPath());
      }
      return (short) intValue;
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    out.value((Number) value);
  }
}
