/*
 * Assigns small integer ids to color strings, keeping a string-to-id map and an id-indexed list so
 * lookups work in both directions. Colors are upper-cased first, so case variants share one id.
 */
package app.textmate.theme;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.eclipse.tm4e.core.TMException;

/**
 * 颜色映射表。
 */
public final class ColorMap {

    public final boolean strict;
    public int lastIndex;
    public final ArrayList<String> colors;
    public final LinkedHashMap<String, Integer> colorMap;

    public ColorMap() {
        strict = false;
        lastIndex = -1;
        this.colors = new ArrayList<>();
        this.colorMap = new LinkedHashMap<>();
    }

    /**
     * Equality and hash use only lastIndex and the map; the colors list and the strict flag are
     * left out.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ColorMap)) {
            return false;
        }
        ColorMap colorMap1 = (ColorMap) object;
        if (lastIndex != colorMap1.lastIndex) {
            return false;
        }
        return colorMap.equals(colorMap1.colorMap);
    }

    @Override
    public int hashCode() {
        int result = 31 + lastIndex;
        return 31 * result + colorMap.hashCode();
    }

    /**
     添加新颜色

     @return 颜色索引标识符
     */
    public int getOrAddColorId(String color) {
        if (color == null)
            return 0;
        color = color.toUpperCase();
        var result = colorMap.get(color);
        if (result != null)
            return result;
        if (strict)
            throw new TMException("Missing color in color map - " + color);
        // Ids come from lastIndex, which starts at -1, so the first new color gets 0 and each
        // later one the next integer; for example "@default" gets 0 and "#ffffff" then gets 1.
        result = ++lastIndex;
        colorMap.put(color, result);
        if (result < colors.size()) {
            colors.set(result, color);
        } else {
            colors.add(color);
        }
        return result;
    }
}
