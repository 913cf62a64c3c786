package j5;

/**
 * The tag a RegexRouter rule gives a matching name; ϢσǩԒϯ is the one given when no rule matches.
 */
public final class g {
    public static final g ϢσǩԒϯ = new g();
}
