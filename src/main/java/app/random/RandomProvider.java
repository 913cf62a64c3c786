/*
 * Subclasses supply a java.util.Random; the constructor passes 0 to RandomSource's int
 * constructor.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends RandomSource {
    public abstract Random getRandom();

    public RandomProvider() {
        super(0);
    }
}
