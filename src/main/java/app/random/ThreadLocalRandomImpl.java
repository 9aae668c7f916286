/*
 * Returns the Random held by its own storage object; the Kotlin null check throws rather than
 * returning null if the storage yields none.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomImpl extends PlatformRandom {
    private final ThreadLocalRandomStorage storage = new ThreadLocalRandomStorage();

    @Override
    public Random getRandom() {
        Random random = storage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
