/*
 * Deserializes a value by one of two routes. When `source` is set, the whole input is read into a
 * tree and handed to one of several conversion methods chosen by an int on `source`. Each call
 * passes the same `context` instance. Without `source`, reading is forwarded to a delegate adapter
 * obtained once from `gson` and then reused.
 */
package app.json;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import io.github.rosemoe.sora.langs.textmate.registry.reader.LanguageDefinitionReader;

import java.io.EOFException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import org.eclipse.tm4e.languageconfiguration.internal.model.LanguageConfiguration;

import pool.PoolListener;
import reflect.TypeReference;
import stream.JsonTokenReader;

public final class LanguageTypeAdapter extends DelegatingTypeAdapter {

  public final io.github.rosemoe.sora.langs.textmate.registry.reader.a_2 source;
  public final TypeReference typeToken;

  public final com.google.gson.r_2 skipPast;
  public final PoolListener context = new PoolListener();
  public final boolean nullSafe;
  public final com.google.gson.g gson;

  /**
   * Filled on the first read that has no `source`; volatile so the stored reference is visible to
   * other threads on their next read.
   */
  public volatile com.google.gson.q_2 delegate;

  public LanguageTypeAdapter(io.github.rosemoe.sora.langs.textmate.registry.reader.a_2 source, com.google.gson.g gson,
      TypeReference typeToken, com.google.gson.r_2 skipPast, boolean nullSafe) {
    this.source = source;
    this.gson = gson;
    this.typeToken = typeToken;
    this.skipPast = skipPast;
    this.nullSafe = nullSafe;
  }

  @Override
  public final Object ȇΒƶえȽ(JsonTokenReader in) throws MalformedJsonException, MalformedURLException, UnknownHostException {

    if (source != null) {
      com.google.gson.k_2 tree;
      // an end of input before the first token means an empty document
      boolean isEmpty = true;
      try {
        // If `peek` hits end of input, `isEmpty` stays true and the result is the l_2 constant. An
        // end of input after the first token instead becomes JsonSyntaxException.
        in.peek();
        isEmpty = false;
        tree = (com.google.gson.k_2) StandardAdapters.JSON_ELEMENT.ȇΒƶえȽ(in);
      } catch (EOFException e) {
        if (!isEmpty) {
          throw new JsonSyntaxException(e);
        }
        tree = com.google.gson.l_2.ȇΒƶえȽ;
      } catch (MalformedJsonException e) {
        throw new JsonSyntaxException(e);
      } catch (IOException e) {
        throw new JsonIOException(e);
      } catch (NumberFormatException e) {
        throw new JsonSyntaxException(e);
      }

      boolean nullSafe = this.nullSafe;
      if (nullSafe) {
        // With `nullSafe` on, a tree that is an l_2 instance, including the empty-document
        // constant, yields null without running any converter.
        if (tree instanceof com.google.gson.l_2) {
          return null;
        }
      }

      // Values 0 through 7 select a specific method; any other value falls to the default branch.
      // Every branch receives the same tree, target type and shared `context`.
      return switch (source.ゖΎっΓŚ) {
        case 0 -> LanguageDefinitionReader.ゖΎっΓŚ(tree, typeToken.type, context);
        case 1 -> LanguageConfiguration.ƈнŎśȿ(tree, typeToken.type, context);
        case 2 -> LanguageConfiguration.ǼҙӼǿе(tree, typeToken.type, context);
        case 3 -> LanguageConfiguration.ȇΒƶえȽ(tree, typeToken.type, context);
        case 4 -> LanguageConfiguration.ヌаYハȭ(tree, typeToken.type, context);
        case 5 -> LanguageConfiguration.ϢσǩԒϯ(tree, typeToken.type, context);
        case 6 -> LanguageConfiguration.żӴчǇア(tree, typeToken.type, context);
        case 7 -> LanguageConfiguration.ヾԌωПƘ(tree, typeToken.type, context);
        default -> LanguageConfiguration.ゖΎっΓŚ(tree, typeToken.type, context);
      };
    }

    // The field is read once into a local, so the check and the call use the same reference even
    // if another thread assigns the field meanwhile.
    com.google.gson.q_2 delegate = this.delegate;
    if (delegate == null) {
      delegate = gson.ӤҜМԢӡ(skipPast, typeToken);
      this.delegate = delegate;
    }

    return delegate.ȇΒƶえȽ(in);
  }

}
