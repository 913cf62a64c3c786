/*
 * Converts between a JSON array of ints and an AtomicIntegerArray. `read` collects each element
 * into a list and then copies it into a fixed-size array. `write` emits the elements in index
 * order.
 */
package app.json;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AtomicIntegerArrayTypeAdapter extends TypeAdapter<Object> {

  @Override
  public final Object read(JsonReader in)
      throws IOException {
    // The values are buffered first because an AtomicIntegerArray needs its length at creation;
    // [4, 5, 6] becomes a three-item list and then an array of length 3.
    ArrayList<Integer> list = new ArrayList<Integer>();
    in.beginArray();
    while (in.hasNext()) {
      try {
        int integer = in.nextInt();
        list.add(integer);
      } catch (NumberFormatException e) {
        throw new JsonSyntaxException(e);
      }
    }
    in.endArray();
    int length = list.size();
    AtomicIntegerArray array = new AtomicIntegerArray(length);
    for (int i = 0; i < length; ++i) {
      array.set(i, list.get(i));
    }
    return array;
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    AtomicIntegerArray array = (AtomicIntegerArray) value;
    out.beginArray();
    for (int i = 0; i < array.length(); i++) {
      out.value(array.get(i));
    }
    out.endArray();
  }
}
