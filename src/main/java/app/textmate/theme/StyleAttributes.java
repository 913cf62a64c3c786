/*
 * Immutable triple of a font style and foreground and background color ids, compared by value so
 * equal triples match each other and can serve as hash keys.
 */
package app.textmate.theme;

import java.util.Objects;

/**
 * 样式属性。
 */
public final class StyleAttributes {

    /**
     * 默认样式属性常量。
     */
    public static final StyleAttributes UNSET = new StyleAttributes(-1, 0, 0);
    /**
     * The theme code reads a font style of -1 as not given and color ids of 0 as no color, which
     * is what UNSET holds.
     */
    public final int fontStyle;
    public final int foregroundId;
    public final int backgroundId;

    public StyleAttributes(int fontStyle, int foregroundId, int backgroundId) {
        this.fontStyle = fontStyle;
        this.foregroundId = foregroundId;
        this.backgroundId = backgroundId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StyleAttributes))
            return false;
        StyleAttributes that = (StyleAttributes) object;
        // Objects.equals boxes each int here, giving the same result as comparing with ==.
        return Objects.equals(backgroundId, that.backgroundId) //
               && Objects.equals(fontStyle, that.fontStyle) //
               && Objects.equals(foregroundId, that.foregroundId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(backgroundId, fontStyle, foregroundId);
    }
}
