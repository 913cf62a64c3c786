package lang.config;

import java.util.regex.Pattern;

import org.eclipse.tm4e.languageconfiguration.model.CharacterPair;

/**
 * A bracket pair as two patterns: the open bracket ending the text before the cursor, and the
 * close bracket starting the text after it. A bracket that begins or ends with a word character
 * must stand at a word boundary.
 */
public final class IndentRule {

    public final Pattern increasePattern;
    public final Pattern decreasePattern;

    public IndentRule(CharacterPair pair) {
        String open = Pattern.quote(pair.open);
        if (!pair.open.isEmpty() && isWordChar(pair.open.charAt(0))) {
            open = "\\b" + open;
        }
        this.increasePattern = Pattern.compile(open + "\\s*$");
        String close = Pattern.quote(pair.close);
        if (!pair.close.isEmpty() && isWordChar(pair.close.charAt(pair.close.length() - 1))) {
            close = close + "\\b";
        }
        this.decreasePattern = Pattern.compile("^\\s*" + close);
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }
}
