/*
 * Tests small support classes: the default random source, the main-thread executor, and the
 * coroutine start helper with its marker objects. Each test calls the class directly and checks
 * either its result or the thread it ran on.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.random.PlatformRandom;
import app.random.RandomBase;
import app.random.ThreadLocalRandomImpl;
import app.threading.MainThreadExecutor;
import coroutines.support.CoroutineMarkers;
import coroutines.support.UndispatchedRunner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HelperLibrariesTest {
    @Test
    public void defaultRandomDrawsFromOnePlatformRandomPerThread() throws Exception {
        HashSet<Integer> seen = new HashSet<>();
        // With 500 draws the chance of missing one of the ten values is at most 10 × 0.9^500,
        // about 10^-22.
        for (int i = 0; i < 500; i++) {
            int value = RandomBase.DEFAULT.nextInt(10);
            assertTrue(value >= 0 && value <= 9);
            seen.add(value);
        }
        assertEquals(10, seen.size());

        PlatformRandom platform = (PlatformRandom) RandomBase.getPlatform();
        assertTrue(platform instanceof ThreadLocalRandomImpl);
        // The same thread gets the same Random, because the instance is kept per thread.
        assertSame(platform.getRandom(), platform.getRandom());
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(platform.getRandom()));
        thread.start();
        // join guarantees that other holds the second thread's Random before the comparison.
        thread.join();
        assertNotSame(platform.getRandom(), other.get());
    }

    @Test
    public void mainThreadExecutorQueuesEvenOnTheMainThread() {
        assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
        List<Thread> ran = new ArrayList<>();
        MainThreadExecutor.INSTANCE.execute(() -> ran.add(Thread.currentThread()));
        // Still empty after execute: the task was queued rather than run inline, even though the
        // caller is on the main thread.
        assertTrue(ran.isEmpty());

        // Draining the looper runs the queued task once, on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());
        assertSame(Looper.getMainLooper().getThread(), ran.get(0));
    }

    @Test
    public void undispatchedRunnerReturnsTheResultOrTheSuspendedMarker() {
        // A completion that ignores its result, because only the return value of startUndispatched
        // is checked.
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        // A block that returns at once hands its value straight back.
        assertEquals("done", UndispatchedRunner.startUndispatched((scope, cont) -> "done", completion));
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A block that suspends hands back the COROUTINE_SUSPENDED object itself.
        assertSame(suspended, UndispatchedRunner.startUndispatched((scope, cont) -> suspended, completion));

        // The three markers must be distinct objects, so no identity check can take one for
        // another.
        assertNotSame(CoroutineMarkers.nullMarker, CoroutineMarkers.uninitializedMarker);
        assertNotSame(CoroutineMarkers.nullMarker, CoroutineMarkers.doneMarker);
        assertNotSame(CoroutineMarkers.uninitializedMarker, CoroutineMarkers.doneMarker);
    }
}
