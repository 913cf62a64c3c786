/*
 * Reads and writes Integer values: a JSON null is consumed and returned as null, any other token
 * goes through `nextInt`, and `write` passes the value to the writer as a Number.
 */
package app.json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter<Object> {
  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    try {
      // A value `nextInt` cannot represent exactly, such as 2.5, raises NumberFormatException,
      // which is rethrown as JsonSyntaxException.
      return in.nextInt();
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    out.value((Number) value);
  }
}
