package app.random;

import java.util.Random;

/**
 * One java.util.Random per thread, for SDK levels below 34.
 */
public final class FallbackRandom extends RandomProvider {
    public final ThreadLocal<Random> randoms = ThreadLocal.withInitial(Random::new);

    @Override
    public Random getRandom() {
        return this.randoms.get();
    }
}
