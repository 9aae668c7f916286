package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomImpl extends PlatformRandom {
    private final ThreadLocalRandomStorage storage = new ThreadLocalRandomStorage();

    @Override
    public Random getRandom() {
        Object random = storage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        // The cast assumes the storage only ever holds java.util.Random instances.
        return (Random) random;
    }
}
