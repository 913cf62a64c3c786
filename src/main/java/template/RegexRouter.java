package template;

import j5.RouteTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public abstract class RegexRouter {
  /**
   * Matches a ${name} placeholder with an optional ":-", "-", ":?" or "?" modifier and value.
   */
  public static final Pattern placeholderPattern = Pattern.compile("^\\$\\{\\s*(?:(\\w+)(?:(:?[-?])(\\w+)?)?)\\s*\\}$");

	/**
   * Matches only the empty string.
   */
  public static final Pattern emptyPattern = Pattern.compile("^$");
  
  
  /**
   * Rules grouped by first character; the null key holds rules that apply to any first character.
   */
  public HashMap rules;

  /**
   * Returns the tag of the first rule whose pattern matches the name.
   *
   * @param name string to match.
   * @param isFragmention when false, matching is skipped.
   * @return the matching tag, or the default tag.
   */
public final RouteTag match(String name, Boolean isFragmention) {
    if (!isFragmention)
        return RouteTag.DEFAULT;

    char firstChar = name.isEmpty() ? '\0' : name.charAt(0);

    // First check candidates with exact first character
    List<TaggedPattern> candidates = (List<TaggedPattern>) rules.get(firstChar);
    if (candidates != null) {
      for(TaggedPattern k:candidates) {
        if (k.regexp.matcher(name).matches())
          return k.tag;
      }
    }

    // Then check rules registered for any first character (null key)
    if (rules.containsKey(null)) {
      for(TaggedPattern k:(List<TaggedPattern>) rules.get(null)) {
          if (k.regexp.matcher(name).matches())
            return k.tag;
      }
    }

    return RouteTag.DEFAULT;
  }
  
  /**
   * Registers a rule under each of the given first characters, or for any first character when none are given.
   *
   * @param tag tag returned on a match.
   * @param regexp pattern to match.
   * @param first possible first characters, or null.
   */
  public final void addRule(RouteTag tag, Pattern regexp, String first) {
    if (first == null) {
      ((List<TaggedPattern>) rules.computeIfAbsent(null, k -> new ArrayList<>())).add(new TaggedPattern(tag, regexp));
    } else {
      char[] chars = first.toCharArray();
      for (char character : chars) {
        Character key = character == '\0' ? null : character;
        List<TaggedPattern> list = (List<TaggedPattern>) rules.get(key);
        if (list == null) {
          list = new ArrayList<>();
          rules.put(key, list);
        }
        list.add(new TaggedPattern(tag, regexp));
      }
    }
  }
}
