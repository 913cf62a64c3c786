/*
 * Returns ThreadLocalRandom.current(), the calling thread's own generator, so threads never share
 * one Random.
 */
package app.random.platform;

import app.random.RandomProvider;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The platform's ThreadLocalRandom.
 */
public final class RandomImpl extends RandomProvider {

    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
