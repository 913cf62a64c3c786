package types;

/**
 * The value type a codec or token reader is registered for; keys of one class are equal.
 */
public final class TypeKey {
    public static final TypeKey OBJECT = new TypeKey(Object.class);
    public static final TypeKey BOOLEAN = new TypeKey(Boolean.class);
    public static final TypeKey INTEGER = new TypeKey(Long.class);
    public static final TypeKey DECIMAL = new TypeKey(Double.class);
    public static final TypeKey STRING = new TypeKey(String.class);
    /** A "$name" reference, which has no value of its own until it is resolved. */
    public static final TypeKey VARIABLE = new TypeKey(Void.class);

    public final Class type;

    public TypeKey(Class type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeKey && ((TypeKey) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
