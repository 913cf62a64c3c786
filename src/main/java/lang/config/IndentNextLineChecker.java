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
        // A missing pattern means no line indents the next one. Otherwise the pattern may
        // match any part of the line.
        return p != null && p.matcher(lineText).find();
    }
}
