package app.json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

import stream.JsonTokenReader;

/**
 * Reads a JSON array of ints into an AtomicIntegerArray of the same length, so [4,5,6] gives
 * length 3.
 */
public class AtomicIntegerArrayTypeAdapter extends com.google.gson.q_2 {

  @Override
  public final Object ȇΒƶえȽ(JsonTokenReader in)
      throws MalformedJsonException {
    // The element count is only known at endArray, so values are buffered before the array is
    // sized.
    ArrayList<Integer> list = new ArrayList<Integer>();
    in.beginArray();
    while (in.hasNext()) {
      try {
        int integer = in.nextInt();
        list.add(integer);
      } catch (NumberFormatException e) {
        // A non-integer element aborts the whole read as a JsonSyntaxException.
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

}
