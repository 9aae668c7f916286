/*
 * Holder for the random-number implementation; each getDefault call builds a new
 * ThreadLocalRandomImpl, so callers keep the instance they are given.
 */
package platform;

import app.random.RandomBase;
import app.random.ThreadLocalRandomImpl;

/**
 * Picks the platform's implementations.
 */
public final class Platforms {
    private Platforms() {
    }

    public static final class DefaultRandomProvider {
        private DefaultRandomProvider() {
        }

        public static RandomBase getDefault() {
            return new ThreadLocalRandomImpl();
        }
    }
}
