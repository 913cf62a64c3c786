/*
 * Holds the outcome of one terminal command for display: its state, plain output, markdown, error
 * text, name and duration in milliseconds. The factories build success or error results with a
 * duration of 0.
 */
package app.ui3;

import io.elmelix.mio.terminal.command.CommandState;

public final class CommandResult {
   public long duration;
   public String error;
   public String markdown;
   public String name;
   public String output;
   public CommandState state;

   public CommandResult() {
   }

   public CommandResult(CommandState state, String output, String markdown, String error, long duration) {
      this.state = state;
      this.output = output;
      this.markdown = markdown;
      this.error = error;
      this.duration = duration;
   }

   public static CommandResult success(String output) {
      return new CommandResult(CommandState.SUCCESS, output, null, null, 0L);
   }

   public static CommandResult error(String error) {
      return new CommandResult(CommandState.ERROR, null, null, error, 0L);
   }
}
