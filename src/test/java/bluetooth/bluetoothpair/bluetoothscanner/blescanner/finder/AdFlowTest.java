/*
 * Exercises the ad helpers when no ad can be served. One test launches the splash from the
 * launcher intent with no active network and follows it to the language screen. The others call
 * BannerAdLoader, InterstitialAdManager and LiteNativeAdPresenter directly and record their
 * callbacks into calls. Every ad callback checked here fires synchronously inside the call, so
 * those assertions need no looper pumping.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.BannerAdLoader;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager2;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.LiteNativeAdPresenter;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.MyApplication;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.SplashScreenActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.LanguageActivity;

import app.scan.ui.BluetoothScanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The splash started offline, and the ads' fallbacks when no ad can come. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // isShowingAd, the cached interstitial and the scan counter are static and survive across
        // tests, so each test starts from cleared values.
        MyApplication.isShowingAd = false;
        InterstitialAdManager2.interstitialAd = null;
        BluetoothScanFragment.scanCounter = 0;
    }

    private void goOffline() {
        // With a null active network, Robolectric's shadow reports no connection to every
        // ConnectivityManager caller.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineSplashRunsTheFlowFromTheCacheAndOpensTheLanguageScreen() throws Exception {
        goOffline();
        // The launcher intent starts the splash the same way the home screen would.
        Robolectric.buildActivity(SplashScreenActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Runs until the splash starts another activity and returns that activity's intent.
        Intent next = Launcher.runUntilNextActivity(app, 10);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // Even offline, the flow run from the cache raises scanCounter from the 0 set in setUp to
        // 1.
        assertEquals(1, BluetoothScanFragment.scanCounter);
    }

    @Test
    public void offlineBannerFailsAtOnceWithoutAnAdView() {
        goOffline();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        new BannerAdLoader(activity).loadBanner(container, "unit", activity, new BannerAdLoader.BannerAdListener() {
            @Override public void onAdLoaded() { calls.add("banner loaded"); }
            @Override public void onAdFailed() { calls.add("banner failed"); }
        });
        // The failure is reported before loadBanner returns.
        assertEquals(Collections.singletonList("banner failed"), calls);
        // No ad view was added to the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void switchedOffUnit11FallsBackAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This test is online, so the fallback comes from the unit id "11" alone, not from the
        // network state.
        new InterstitialAdManager(activity).showInterstitialAd("11", activity, new InterstitialAdManager.AdCallback() {
            @Override public void onProceed() { calls.add("interstitial proceed"); }
            @Override public void onFallback() { calls.add("interstitial fallback"); }
        });
        new LiteNativeAdPresenter(activity).loadAd(new InterstitialAdManager2(activity), new FrameLayout(activity), "11",
                activity, new LiteNativeAdPresenter.LiteNativeAdCallback() {
                    @Override public void onAdReady() { calls.add("native ready"); }
                    @Override public void onAdFailed() { calls.add("native failed"); }
                });
        new BannerAdLoader(activity).loadBanner(new FrameLayout(activity), "11", activity, new BannerAdLoader.BannerAdListener() {
            @Override public void onAdLoaded() { calls.add("banner loaded"); }
            @Override public void onAdFailed() { calls.add("banner failed"); }
        });
        // The recorded order matches the call order, which shows that each helper answered before
        // the next one was called.
        assertEquals(Arrays.asList("interstitial fallback", "native failed", "banner failed"), calls);
    }
}
