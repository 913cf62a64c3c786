package lang.config;

import java.util.regex.Pattern;

import org.eclipse.tm4e.languageconfiguration.model.IndentationRules;

public final class IndentNextLineChecker {

    public final IndentationRules rules;

    public IndentNextLineChecker(IndentationRules rules) {
        this.rules = rules;
    }

    public final boolean isIndentNextLine(String lineText) {
        Pattern p = rules.indentNextLinePattern;
        // A missing pattern means no line indents the next one. Otherwise the whole line must
        // match, not just part of it.
        return p != null && p.matcher(lineText).matches();
    }
}
