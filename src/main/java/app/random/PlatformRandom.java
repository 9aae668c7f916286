/*
 * Sends both nextInt calls to whatever Random the subclass returns, fetching it again on every
 * call.
 */
package app.random;

import java.util.Random;

/**
 * A RandomBase that draws from a java.util.Random supplied by the subclass.
 */
public abstract class PlatformRandom extends RandomBase {
    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int until) {
        // Returns 0 inclusive up to until exclusive, and throws IllegalArgumentException when
        // until is not positive.
        return getRandom().nextInt(until);
    }
}
