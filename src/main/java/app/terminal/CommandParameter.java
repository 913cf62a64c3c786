package app.terminal;

/**
 * One parameter of a command. A required parameter that is given neither by name nor by position
 * fails the binding.
 */
public final class CommandParameter {
    public final String name;
    public final boolean required;

    public CommandParameter(String name, boolean required) {
        this.name = name;
        this.required = required;
    }
}
