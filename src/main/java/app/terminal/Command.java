package app.terminal;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A terminal command: its name, help text, parameters (CommandParameter, bound in order) and the
 * run, which reports through the session.
 */
public interface Command {

    String getName();

    String getDescription();

    String getUsage();

    List getParameters();

    void execute(LinkedHashMap parameters, CommandSession session);
}
