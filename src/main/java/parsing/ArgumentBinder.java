package parsing;

import app.terminal.CommandParameter;
import cli.ParsedCommand;

import java.util.LinkedHashMap;
import java.util.List;

public final class ArgumentBinder {

    /**
     * Gives each parameter, in declared order, its named value, or else the next positional one.
     * A missing optional parameter is left out of the map; a missing required one throws.
     */
    public static LinkedHashMap bind(ParsedCommand parsed, List parameters) {
        LinkedHashMap args = new LinkedHashMap<>();
        int next = 0;
        for (CommandParameter parameter : (List<CommandParameter>) parameters) {
            Object value;
            if (parsed.named.containsKey(parameter.name)) {
                value = parsed.named.get(parameter.name);
            } else if (next < parsed.positional.size()) {
                value = parsed.positional.get(next++);
            } else {
                if (parameter.required) {
                    throw new IllegalArgumentException("缺少必需参数: " + parameter.name);
                }
                continue;
            }
            args.put(parameter.name, value);
        }
        return args;
    }
}
