package app.condition;

import io.elmelix.mio.config.StopRepeatingCondition;

/**
 * The "duplicateConfiguration" (repeat settings) of an action.
 */
public class ConditionBox {

    public Integer intervalDuration;
    public Integer numberOfRepetitions;
    public Integer repeatTime;
    public StopRepeatingCondition stopRepeatingConditions;
}
