package app.json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import stream.JsonTokenReader;

/**
 * A JSON null is consumed and yields null; nextInt failures become JsonSyntaxException.
 */
public class IntegerTypeAdapter extends com.google.gson.q_2 {
  @Override
  public final Object ȇΒƶえȽ(JsonTokenReader in) {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    try {
      return in.nextInt();
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

}
