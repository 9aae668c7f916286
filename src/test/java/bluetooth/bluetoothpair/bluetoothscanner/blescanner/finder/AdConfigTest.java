/*
 * Builds an AdManager against a MockWebServer and records its callbacks, "start" and "finished",
 * into calls, pumping the main looper until "finished" arrives. The fetched body holds key$value
 * pairs joined by '#', and AdManager copies them into AdConfig fields and
 * BluetoothScanFragment.modeFlag; the native_bg_color value FFFFFF arrives in nativeBgColor as
 * "#FFFFFF". A second run with no active network must restore the same values without a request.
 * The other tests drive the failure branches (an HTTP 404, a refused connection, and consent that
 * allows no ads) and tell them apart by which callbacks fire.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdManager;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.MyApplication;

import app.scan.ui.BluetoothScanFragment;

import l6.UserMessagingPlatform;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** AdManager's remote ad config: parse, cache, offline read-back, and the fetch's error paths. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();
    /**
     * The thread that ran onFinished, compared with the main looper's thread.
     */
    private Thread finishedOn;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // isShowingAd is static and outlives a test, so each test starts with it cleared.
        MyApplication.isShowingAd = false;
    }

    @After
    public void tearDown() throws Exception {
        // canRequestAds is static; restoring true keeps the no-ads test from leaking into the
        // others.
        UserMessagingPlatform.canRequestAds = true;
        server.shutdown();
    }

    /** Starts the flow as the splash does and runs the main looper until onFinished. */
    private void runFlow(String url) throws InterruptedException {
        new AdManager(activity, url, new AdManager.AdCallback() {
            @Override
            public void onFinished() {
                calls.add("finished");
                finishedOn = Thread.currentThread();
            }

            @Override
            public void onStart() {
                calls.add("start");
            }
        });
        // The fetch finishes off the main thread and posts back, so the loop alternates draining
        // the looper with 5 ms sleeps and gives up after 1000 rounds, about 5 s.
        for (int i = 0; i < 1000 && !calls.contains("finished"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more drain runs anything posted after onFinished, so the assertions that follow see
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertFetchedValues() {
        assertEquals("abc", AdConfig.bannerHistory);
        assertEquals("#FFFFFF", AdConfig.nativeBgColor);
        assertEquals("xyz", AdConfig.fullSplash);
        assertEquals("0", BluetoothScanFragment.modeFlag);
    }

    @Test
    public void remoteConfigIsParsedCachedAndReadBackOffline() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "banner_history$abc#native_bg_color$FFFFFF#fullscreen_Splash$xyz#ScanFragmentAdFlagOnline$0"));
        runFlow(server.url("/config.txt").toString());
        assertEquals(Arrays.asList("start", "finished"), calls);
        assertFetchedValues();

        // A later start with no network: the values come back from the cache alone.
        AdConfig.bannerHistory = AdConfig.nativeBgColor = AdConfig.fullSplash = "11";
        BluetoothScanFragment.modeFlag = "1";
        calls.clear();
        // With no active network AdManager makes no request: the request count stays at 1 and no
        // "start" is recorded.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        runFlow(server.url("/config.txt").toString());
        assertEquals(1, server.getRequestCount());
        assertEquals(Collections.singletonList("finished"), calls);
        assertFetchedValues();
    }

    @Test
    public void serverAnswering404EndsTheFlowOnTheMainThreadWithoutConsent() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        runFlow(server.url("/config.txt").toString());
        // Shows that the 404 branch returns to the main thread before calling onFinished.
        assertSame(Looper.getMainLooper().getThread(), finishedOn);
        // Consent would go on to initialise ads and call onStart.
        assertEquals(Collections.singletonList("finished"), calls);
    }

    @Test
    public void unreachableServerGoesOnThroughConsentAndAds() throws Exception {
        int closedPort;
        // Port 0 makes the OS pick a free port; closing the socket at once leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        runFlow("http://127.0.0.1:" + closedPort + "/config.txt");
        // A connection failure, unlike a 404, still goes on through consent, so onStart fires.
        assertEquals(Arrays.asList("start", "finished"), calls);
        // No body arrived, so bannerHistory still reads "11" rather than a fetched value.
        assertEquals("11", AdConfig.bannerHistory);
    }

    @Test
    public void consentThatAllowsNoAdsEndsTheFlowWithoutAds() throws Exception {
        // The fetch succeeds but consent refuses ads, so onStart never fires.
        UserMessagingPlatform.canRequestAds = false;
        server.enqueue(new MockResponse().setBody("banner_history$abc"));
        runFlow(server.url("/config.txt").toString());
        assertEquals(Collections.singletonList("finished"), calls);
    }
}
