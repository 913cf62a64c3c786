package lang.config;

import org.eclipse.tm4e.languageconfiguration.internal.model.IndentationRules;
import org.eclipse.tm4e.languageconfiguration.internal.model.RegExPattern;

public final class IndentNextLineChecker {

    public final IndentationRules rules;

    public IndentNextLineChecker(IndentationRules rules) {
        this.rules = rules;
    }

    public final boolean isIndentNextLine(String lineText) {
        RegExPattern p = rules.indentNextLinePattern;
        // A missing pattern means no line indents the next one. Otherwise the whole line must
        // match, not just part of it.
        return p != null && p.matchesFully(lineText);
    }
}
