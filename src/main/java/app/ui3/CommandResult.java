package app.ui3;

import io.elmelix.mio.terminal.command.CommandState;

/**
 * Result of one command run; duration is in milliseconds.
 */
public final class CommandResult {
   public long duration;
   public String error;
   public String markdown;
   public String name;
   public String output;
   public CommandState state;
}
