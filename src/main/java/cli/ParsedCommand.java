package cli;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A typed command line split into the command name, its key:value arguments and the rest in
 * order.
 */
public final class ParsedCommand {
    public final String name;
    public final LinkedHashMap named;
    public final ArrayList positional;

    public ParsedCommand(String name, LinkedHashMap named, ArrayList positional) {
        this.name = name;
        this.named = named;
        this.positional = positional;
    }
}
