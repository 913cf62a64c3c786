package app.terminal;

import app.ui.callbacks.PluginManager;
import app.ui3.CommandResult;

import io.elmelix.mio.terminal.command.CommandState;

/**
 * One run of a command: results and the final state go to the terminal's listener. startTime is
 * when the run began, for the commands that report their own duration.
 */
public final class CommandSession {
    public final PluginManager callback;
    public final long startTime;

    public CommandSession(PluginManager callback, long startTime) {
        this.callback = callback;
        this.startTime = startTime;
    }

    public void reply(CommandResult result) {
        callback.onResult(result);
    }

    public void finish(CommandState state) {
        callback.onStateChanged(state);
    }
}
