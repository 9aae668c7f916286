/*
 * Checks how MyApplication reacts when the whole process enters the foreground and the background,
 * as reported by androidx ProcessLifecycleOwner. That owner and AppInitializer are static
 * singletons, so freshProcessLifecycle rewrites their private fields by reflection before and
 * after the test. After each step the test reads the loadFailed flag of
 * MyApplication.appOpenAdManager, cleared beforehand, to learn whether an app-open ad load was
 * attempted, because no ad ever loads here.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.MyApplication;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** MyApplication's process lifecycle observer and the app-open ad it asks for. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * AppInitializer and ProcessLifecycleOwner are one per JVM: let the startup provider attach
     * again, forget the counters and the applications (observers) that other tests leave, so only
     * this test's MyApplication hears this test's events, and leave it stopped for later tests.
     */
    @Before
    @After
    public void freshProcessLifecycle() throws Exception {
        // Clearing sInstance lets the startup provider run its initializers again instead of
        // reusing the instance an earlier test built.
        Field initializer = AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        Object owner = ProcessLifecycleOwner.get();
        for (String name : new String[]{"startedCounter", "resumedCounter", "pauseSent", "stopSent"}) {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // The two *Sent flags become true and the two counters become 0, the state
            // ProcessLifecycleOwner holds when no activity has started.
            field.set(owner, name.endsWith("Sent") ? (Object) true : (Object) 0);
        }
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        Field observers = LifecycleRegistry.class.getDeclaredField("observerMap");
        observers.setAccessible(true);
        // Stale observers are collected first and removed after the loop, so the map is not
        // changed while it is being walked.
        List<LifecycleObserver> stale = new ArrayList<>();
        for (Object entry : (Iterable<?>) observers.get(registry)) {
            Object observer = ((Map.Entry<?, ?>) entry).getKey();
            if (observer != app) {
                stale.add((LifecycleObserver) observer);
            }
        }
        stale.forEach(registry::removeObserver);
        // CREATED is the state of a stopped process, so the next activity start counts as a move
        // to the foreground.
        registry.setCurrentState(Lifecycle.State.CREATED);
        MyApplication.isShowingAd = false;
    }

    @Test
    public void foregroundAsksForTheAdExceptOverTheSplashAndBackgroundPreloads() throws Exception {
        // Runs androidx startup, which attaches ProcessLifecycleOwner to the activity callbacks
        // again for this test.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // Offline, so the splash's own ad flow neither fetches nor asks for an app-open ad.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared after startup so that no earlier load attempt counts.
        MyApplication.appOpenAdManager.loadFailed = false;

        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Reaching the foreground with the splash on top must not start a load.
        assertFalse(MyApplication.appOpenAdManager.isLoadFailed());

        // In the background (the process pauses 700 ms after its last activity) it preloads.
        splash.pause().stop();
        // One second is past the 700 ms delay, so the stop event reaches the observer and the
        // preload runs and fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MyApplication.appOpenAdManager.isLoadFailed());

        // Back in the foreground over another screen it asks for the ad (the stand-in has none).
        MyApplication.appOpenAdManager.loadFailed = false;
        // A plain Activity rather than the splash, so the foreground request goes ahead.
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyApplication.appOpenAdManager.isLoadFailed());
    }
}
