/*
 * Holds the process-wide random sources chosen once at class load: the Kotlin default generator
 * and a RandomProvider picked by SDK level.
 */
package app.random;

import kotlin.random.Random;

import app.build.BuildInfo;
import app.random.platform.RandomImpl;

public abstract class RandomSource {
    public static final RandomProvider randomImpl;
    public static final Random.Default defaultRandom;
    static {
        defaultRandom = Random.Default;
        // FallbackRandom is used only when sdkVersion is known and below 34; a null sdkVersion
        // leads to RandomImpl.
        if (BuildInfo.sdkVersion != null && BuildInfo.sdkVersion.intValue() < 34) {
            randomImpl = new FallbackRandom();
        } else {
            randomImpl = new RandomImpl();
        }
    }

    public RandomSource() {
        super();
    }

    public RandomSource(int i) {
    }
}
