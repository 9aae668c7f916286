/*
 * Defines an abstract source of int values with a shared DEFAULT instance. Both nextInt methods of
 * DEFAULT forward to PLATFORM, which is fetched once from the platform provider when the class
 * initializes.
 */
package app.random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RandomBase {
    public abstract int nextInt();

    public abstract int nextInt(int until);

    public static final DefaultRandom DEFAULT = new DefaultRandom(null);
    private static final RandomBase PLATFORM = platform.Platforms.DefaultRandomProvider.getDefault();

    public static final RandomBase getPlatform() {
        return PLATFORM;
    }

    /**
     * Default implementation that delegates to the platform random.
     */
    public static final class DefaultRandom extends RandomBase implements Serializable {
        private DefaultRandom() {}

        /**
         * The marker is unused; this public constructor only runs the private one, and DEFAULT is
         * built through it.
         */
        public DefaultRandom(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public int nextInt() {
            return getPlatform().nextInt();
        }

        @Override
        public int nextInt(int until) {
            return getPlatform().nextInt(until);
        }
    }
}
