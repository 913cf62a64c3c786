package template;

import j5.RouteTag;

import java.util.Objects;
import java.util.regex.Pattern;

public final class TaggedPattern {

    /**
     * Tag to be associated with a tuple.
     */
    public final RouteTag tag;

    /**
     * Regexp to be associated with a tuple.
     */
    public final Pattern regexp;

    /**
     * Tuple constructor.
     *
     * @param tag tag.
     * @param regexp regexp associated with a tag.
     */
    public TaggedPattern(RouteTag tag, Pattern regexp) {
      Objects.requireNonNull(tag);
      Objects.requireNonNull(regexp);
      this.tag = tag;
      this.regexp = regexp;
    }

    /**
     * Convert tuple to a string.
     *
     * @return string.
     */
    @Override
    public final String toString() {
      return "Tuple tag=" + this.tag + " regexp=" + this.regexp;
    }
  }
