/*
 * Decides what indentation to apply when Enter is pressed, from the previous line and the text
 * before and after the cursor. getEnterAction first walks the onEnter rules in list order and
 * returns the action of the first rule whose patterns all match. If none matches, it falls back to
 * the IndentRule objects built from the character pairs in the constructor, returning
 * IndentOutdent, Indent, or null.
 */
package lang.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.eclipse.tm4e.languageconfiguration.model.CharacterPair;
import org.eclipse.tm4e.languageconfiguration.model.EnterAction;
import org.eclipse.tm4e.languageconfiguration.model.OnEnterRule;

final public class LanguageConfigSupport {

    /**
     * Used in place of a null pair list passed to the constructor.
     */
    public static final List<CharacterPair> DEFAULT_PAIRS = Collections.unmodifiableList(
            new ArrayList<>(List.of(
                    new CharacterPair("(", ")"),
                    new CharacterPair("{", "}"),
                    new CharacterPair("[", "]")
            ))
    );

    public final List<IndentRule> autoClosingPairs;
    public final List<OnEnterRule> onEnterRules;

    public LanguageConfigSupport(List<CharacterPair> autoClosingPairs, List<OnEnterRule> onEnterRules) {
        // Null entries are dropped, and each remaining pair is wrapped in an IndentRule whose two
        // patterns getEnterAction reads.
        this.autoClosingPairs = (autoClosingPairs == null ? DEFAULT_PAIRS : autoClosingPairs).stream()
                .filter(Objects::nonNull)
                .map(IndentRule::new)
                .collect(Collectors.toList());
        this.onEnterRules = onEnterRules;
    }

    public final EnterAction getEnterAction(String previousLineText, String beforeText, String afterText) {

        // onEnter rules take precedence
        for (OnEnterRule onEnterRule : onEnterRules) {
            // This pattern is used without a null check, so each rule must carry one; find lets it
            // match anywhere in the text.
            if (!onEnterRule.beforeText.matcher(beforeText).find()) {
                continue;
            }
            Pattern ruleAfterText = onEnterRule.afterText;
            // An absent pattern places no condition on that text.
            if (ruleAfterText != null && !ruleAfterText.matcher(afterText).find()) {
                continue;
            }
            Pattern rulePreviousLineText = onEnterRule.previousLineText;
            if (rulePreviousLineText != null && !rulePreviousLineText.matcher(previousLineText).find()) {
                continue;
            }
            return onEnterRule.action;
        }

        // text on both sides of the cursor: indent and outdent
        if (!beforeText.isEmpty() && !afterText.isEmpty()) {
            // IndentOutdent needs one pair whose increase pattern matches the text before the
            // cursor and whose decrease pattern matches the text after it.
            for (IndentRule autoClosingPair : this.autoClosingPairs) {
                Pattern increasePattern = autoClosingPair.increasePattern;
                if (increasePattern != null && increasePattern.matcher(beforeText).find()) {
                    Pattern decreasePattern = autoClosingPair.decreasePattern;
                    if (decreasePattern != null && decreasePattern.matcher(afterText).find()) {
                        return new EnterAction(EnterAction.IndentAction.IndentOutdent);
                    }
                }
            }
        }
        // Reached when no pair matched on both sides; a match before the cursor alone gives
        // Indent.
        if (!beforeText.isEmpty()) {
            for (IndentRule autoClosingPair : this.autoClosingPairs) {
                Pattern increasePattern = autoClosingPair.increasePattern;
                if (increasePattern != null && increasePattern.matcher(beforeText).find()) {
                    return new EnterAction(EnterAction.IndentAction.Indent);
                }
            }
        }

        // Null tells the caller that no rule applies.
        return null;
    }
}
