/*
 * Builds a Markdown-style listing of every command held by the plugin manager and sends it through
 * the session's callback as one successful result. Each entry shows the command's name in bold,
 * its description, and its usage in backticks, with a blank line between entries.
 */
package app.commands;

import app.ui.callbacks.PluginManager;

import app.ui3.CommandResult;
import app.terminal.Command;
import app.terminal.CommandSession;

import io.elmelix.mio.terminal.command.CommandState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 显示所有可用命令的命令
 */
public final class HelpCommand implements Command {

    /**
     * Only its target map is read, in execute.
     */
    public final PluginManager manager;

    public HelpCommand(PluginManager manager) {
        this.manager = manager;
    }

    @Override
    public String getName() {
        return "help";
    }

    @Override
    public String getDescription() {
        return "显示所有可用命令";
    }

    @Override
    public String getUsage() {
        return "help";
    }

    @Override
    public List getParameters() {
        return Collections.emptyList();
    }

    @Override
    public void execute(LinkedHashMap parameters, CommandSession session) {
        // Commands are listed in the insertion order of manager.target, which must be a
        // LinkedHashMap for the cast to succeed. Its values are copied into a list before
        // iterating.
        StringBuilder output = new StringBuilder();

        // 从 PluginManager 获取可用命令列表
        for (Command command : new ArrayList<Command>(((LinkedHashMap) manager.target).values())) {
            // An empty command map leaves the message empty, but the command still reports
            // success.
            output.append("**")
                    .append(command.getName())
                    .append("** - ")
                    .append(command.getDescription())
                    .append("\n")
                    .append("  用法: `")
                    .append(command.getUsage())
                    .append("`")
                    .append("\n\n");
        }

        String message = output.toString();

        // The last argument is the time elapsed since session.startTime, measured against
        // System.currentTimeMillis().
        CommandResult result = new CommandResult(
                CommandState.SUCCESS,
                null,
                message,
                null,
                System.currentTimeMillis() - session.startTime
        );

        // The result goes straight to the callback rather than through session.reply, and finish
        // is called only after it.
        session.callback.onResult(result);
        session.finish(CommandState.SUCCESS);
    }
}
