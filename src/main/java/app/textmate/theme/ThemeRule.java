/*
 * Mutable record of one theme rule: the scope list it applies to, its depth in the trie, and its
 * font style and color ids. ThemeTrie.addRule updates these fields in place and clones rules when
 * it creates child nodes.
 */
package app.textmate.theme;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 主题相关的规则数据。
 */
public final class ThemeRule {

    public int depth;
    public final ArrayList<String> scopes;
    public int fontStyle;
    public int foregroundId;
    public int backgroundId;

    public ThemeRule(int depth, ArrayList<String> scopes, int fontStyle, int foregroundId, int backgroundId) {
        this.depth = depth;
        this.scopes = scopes;
        this.fontStyle = fontStyle;
        this.foregroundId = foregroundId;
        this.backgroundId = backgroundId;
    }

    @Override
    public Object clone() {
        // The copy gets its own numeric fields but refers to the same scopes list, so changing
        // that list affects both rules.
        return new ThemeRule(depth, scopes, fontStyle, foregroundId, backgroundId);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ThemeRule)) {
            return false;
        }
        ThemeRule rule = (ThemeRule) object;
        if (depth != rule.depth) {
            return false;
        }
        if (backgroundId != rule.backgroundId) {
            return false;
        }
        if (foregroundId != rule.foregroundId) {
            return false;
        }
        if (fontStyle != rule.fontStyle) {
            return false;
        }
        return Objects.equals(scopes, rule.scopes);
    }

    /**
     * The hash covers the mutable fields, so a rule changed after being put in a hashed collection
     * will hash differently.
     */
    @Override
    public int hashCode() {
        int result = 31 + backgroundId;
        result = 31 * result + fontStyle;
        result = 31 * result + foregroundId;
        result = 31 * result + Objects.hashCode(scopes);
        return 31 * result + depth;
    }
}
