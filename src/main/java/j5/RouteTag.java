package j5;

/**
 * The tag a RegexRouter rule gives a matching name; DEFAULT is the one given when no rule matches.
 */
public final class RouteTag {
    public static final RouteTag DEFAULT = new RouteTag();
}
