/*
 * Stores theme rules in a tree keyed by dot-separated scope segments, where each node has a root
 * rule, a list of scope-specific rules and one child per segment. addRule walks parentScopes one
 * segment at a time, creating children as needed, and merges the style into the node it reaches.
 * matchRules walks a scope the same way and returns the rules of the deepest node that exists.
 */
package app.textmate.theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.textmate.scope.ScopeSplitter;

/**
 * 主题树数据。
 */
public final class ThemeTrie {

    public final ThemeRule root;
    public final List<ThemeRule> rules;
    public final HashMap<String, ThemeTrie> children;

    public ThemeTrie(ThemeRule root, List<ThemeRule> rules) {
        this.children = new HashMap<>();
        this.root = root;
        this.rules = rules;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ThemeTrie)) {
            return false;
        }
        ThemeTrie trieElement = (ThemeTrie) object;
        if (!children.equals(trieElement.children)) {
            return false;
        }
        if (!root.equals(trieElement.root))
            return false;
        return rules.equals(trieElement.rules);
    }

    @Override
    public int hashCode() {
        int result = 31 + children.hashCode();
        result = 31 * result + root.hashCode();
        return 31 * result + rules.hashCode();
    }

    /**
     匹配规则。

     @param scope 范围名称
     */
    public List<ThemeRule> matchRules(String scope) {
        List<ThemeRule> elements;
        String subscope;
        // An empty scope ends the walk: the result is a new list of this node's root rule and its
        // rules, sorted when there is more than one, holding the live rule objects rather than
        // copies.
        if (scope.equals("")) {
            // 根规则与当前级别的规则一起返回
            elements = new ArrayList<>();
            elements.add(root);
            elements.addAll(rules);
            if (elements.size() > 1) {
                elements.sort(new androidx.constraintlayout.core.utils.KindComparator(13));
            }
            return elements;
        }
        String rest;
        // Only the first segment is consumed per level; for "keyword.control.java" this level
        // looks up "keyword" and passes "control.java" on, and if no child matches, this node's
        // rules are returned.
        var index = scope.indexOf('.');
        if (index == -1) {
            subscope = scope;
            rest = "";
        } else {
            subscope = scope.substring(0, index);
            rest = scope.substring(index + 1);
        }
        if (children.containsKey(subscope)) {
            return children.get(subscope).matchRules(rest);
        } else {
            elements = new ArrayList<>();
            elements.add(root);
            elements.addAll(rules);
            if (elements.size() > 1) {
                elements.sort(new androidx.constraintlayout.core.utils.KindComparator(13));
            }
            return elements;
        }
    }

    /**
     添加规则。
     */
    public void addRule(
            int scopeDepth, //
            String parentScopes, ArrayList<String> scopes, //
            int fontStyle, int foreground, int background) {
        // An empty parentScopes means this node is the target; parentScopes must be non-null,
        // since isEmpty is called on it directly.
        if (parentScopes.isEmpty()) {
            if (scopes == null) {
                // Depth only grows, while a font style of -1 and color ids of 0 mean keep the
                // current value, so a partial update leaves the other fields as they are.
                if (root.depth <= scopeDepth) {
                    root.depth = scopeDepth;
                }
                if (fontStyle != -1) {
                    root.fontStyle = fontStyle;
                }
                if (foreground != 0) {
                    root.foregroundId = foreground;
                }
                if (background != 0) {
                    root.backgroundId = background;
                }
            } else {
                ThemeRule rule = null;
                for (ThemeRule r : rules) {
                    // A rule whose scopes compare equal to the given ones is updated instead of a
                    // duplicate being added.
                    if (ScopeSplitter.compareScopes(r.scopes, scopes) == 0) {
                        rule = r;
                        break;
                    }
                }
                if (rule != null) {
                    if (rule.depth <= scopeDepth) {
                        rule.depth = scopeDepth;
                    }
                    if (fontStyle != -1) {
                        rule.fontStyle = fontStyle;
                    }
                    if (foreground != 0) {
                        rule.foregroundId = foreground;
                    }
                    if (background != 0) {
                        rule.backgroundId = background;
                    }
                } else {
                    // Unset values fall back to this node's root: with root font style 1,
                    // foreground 2, background 3 and a call passing -1, 5, 0, the new rule gets 1,
                    // 5, 3.
                    ThemeRule newRule = new ThemeRule(
                            scopeDepth, //
                            scopes, fontStyle == -1 ? root.fontStyle : fontStyle, //
                            foreground == 0 ? root.foregroundId : foreground, //
                            background == 0 ? root.backgroundId : background);
                    rules.add(newRule);
                }
            }
            return;
        }
        String subscope;
        String restScopes;
        var index = parentScopes.indexOf('.');
        if (index == -1) {
            subscope = parentScopes;
            restScopes = "";
        } else {
            subscope = parentScopes.substring(0, index);
            restScopes = parentScopes.substring(index + 1);
        }
        ThemeTrie trieChild;
        if (children.containsKey(subscope)) {
            trieChild = children.get(subscope);
        } else {
            // A new child starts from clones of this node's root and rules, so it inherits the
            // settings present now; later changes here do not reach a child that already exists.
            List<ThemeRule> rulesCopy = new ArrayList<>(rules.size());
            for (ThemeRule r : rules) {
                rulesCopy.add((ThemeRule) r.clone());
            }
            trieChild = new ThemeTrie(//
                    (ThemeRule) root.clone(), //
                    rulesCopy);
            children.put(subscope, trieChild);
        }
        // Depth rises by one per segment: addRule(0, "source.js", ...) lands in the "js" node
        // under "source" with depth 2.
        trieChild.addRule(
                scopeDepth + 1, restScopes, scopes, //
                fontStyle, foreground, background);
    }
}
