/*
 * Bundles a ColorMap, a default StyleAttributes and a ThemeTrie of scope rules into one theme
 * value. Equality and hash are built from those three and not from the cache map. createDefault
 * assembles a baseline theme from a fresh color map and a trie whose root sets no style.
 */
package app.textmate.theme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 主题结构。
 */
@SuppressWarnings("all")
public final class Theme {

    public final ColorMap colorMap;
    public final StyleAttributes defaultStyle;
    public final ThemeTrie trie;

    public final ConcurrentHashMap cache;

    public Theme(ColorMap colorMap, StyleAttributes defaultStyle, ThemeTrie trie) {
        this.cache = new ConcurrentHashMap<>();
        this.colorMap = colorMap;
        this.trie = trie;
        this.defaultStyle = defaultStyle;
    }

    public static Theme createDefault() {
        var theme = new ArrayList<Object>(Collections.EMPTY_LIST);
        Collections.sort(theme, new androidx.constraintlayout.core.utils.KindComparator(12));
        if (!theme.isEmpty()) {
            throw null;
        }
        var colorMap = new ColorMap();
        // Registration order fixes the ids: "@default" is added first and gets 0, then "#ffffff"
        // gets 1, so the default style is font style 0, foreground 0, background 1.
        var style = new StyleAttributes(
                0, colorMap.getOrAddColorId("@default"), //
                colorMap.getOrAddColorId("#ffffff"));
        // The root rule uses -1 for font style and 0 for both colors, the values ThemeTrie.addRule
        // treats as unset, and its rule list starts empty.
        var trie = new ThemeTrie(new ThemeRule(0, null, -1, 0, 0), Collections.EMPTY_LIST);
        for (int i = 0; i < theme.size(); i++) {
            trie.addRule(
                    0, null, null, 0, //
                    colorMap.getOrAddColorId(null), //
                    colorMap.getOrAddColorId(null));
        }
        return new Theme(colorMap, style, trie);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Theme)) {
            return false;
        }
        Theme theme = (Theme) object;
        if (!Objects.equals(colorMap, theme.colorMap)) {
            return false;
        }
        if (!Objects.equals(defaultStyle, theme.defaultStyle))
            return false;
        return Objects.equals(trie, theme.trie);
    }

    @Override
    public int hashCode() {
        int result = 31 + colorMap.hashCode();
        result = 31 * result + defaultStyle.hashCode();
        return 31 * result + trie.hashCode();
    }
}
