/*
 * Drives the home screen, MainActivity2, under Robolectric and checks which page each button
 * opens, which taps take the interstitial path, and how back presses exit. The state under test
 * lives in static fields of MainActivity2, AdConfig, InterstitialAdManager2, BluetoothScanFragment
 * and PairedDeviceAdapter, and these fields outlive a test. For that reason setUp assigns them
 * before it builds the activity. The tap helper clicks a view, drains the main looper, and
 * requires that the started activity is MainActivity. It then returns the pager position that the
 * intent carries.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager2;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity2;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.SettingActivity;

import app.scan.ui.BluetoothScanFragment;
import app.ui.PairedDeviceAdapter;

import n3.l_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private Application app;
    private MainActivity2 activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With clickCount at 0 and modeFlag "1", the first tap takes the ad path and the next
        // takes the direct path, as the second test traces.
        MainActivity2.clickCount = 0;
        MainActivity2.modeFlag = "1";
        AdConfig.fullscreenMain2 = "11";
        AdConfig.nativeMain2 = "11";
        // No interstitial is held, yet the first test shows that taps on the ad path still reach
        // MainActivity.
        InterstitialAdManager2.interstitialAd = null;
        activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Runs any work the activity posted while it was created, so each test starts from a
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns. If nothing was started it returns
        // null, and getComponent then throws, which fails the test. A missing extra gives -1.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("viewpager_position", -1);
    }

    @Test
    public void theFourButtonsOpenTheirPagesAndSettingsOpensSettings() {
        // The buttons map to pager pages in order: scan 0, device_list 1, history 2, fav 3.
        assertEquals(0, tap(R.id.scan));
        assertEquals(1, tap(R.id.device_list));
        assertEquals(2, tap(R.id.history));
        assertEquals(3, tap(R.id.fav));
        // The stand-in has no native ad, so the block is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.mainNative).getVisibility());

        // No idle runs between the click and the check, so the settings screen must be started
        // during the click itself.
        activity.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyOtherTapGoesThroughTheInterstitialPath() {
        // The ad path's ZeroPageOpener sets scanCounter to 1, the direct path sets 0.
        BluetoothScanFragment.scanCounter = 5;
        // The counter starts at 5 so that both 1 and 0 are changes. With clickCount 0, tap one
        // takes the ad path and leaves 1, and tap two takes the direct path and leaves 0.
        tap(R.id.scan);
        assertEquals(1, BluetoothScanFragment.scanCounter);
        tap(R.id.scan);
        assertEquals(0, BluetoothScanFragment.scanCounter);
        // Likewise OnePageOpener sets PairedDeviceAdapter.clickCount to 1, the direct path 0.
        tap(R.id.device_list);
        assertEquals(1, PairedDeviceAdapter.clickCount);
        tap(R.id.device_list);
        assertEquals(0, PairedDeviceAdapter.clickCount);
        // One clickCount serves all buttons: two scan taps plus two device_list taps give 4. The
        // alternation therefore carries across buttons.
        assertEquals(4, MainActivity2.clickCount);

        // With modeFlag "0" every tap takes the ad path.
        MainActivity2.modeFlag = "0";
        // Both taps take the ad path, so scanCounter stays at 1 instead of alternating.
        tap(R.id.scan);
        tap(R.id.scan);
        assertEquals(1, BluetoothScanFragment.scanCounter);
    }

    @Test
    public void aQuickDoubleTapOnAPreloadedAdShowsItOnceAndAnswersBothTaps() {
        MainActivity2.modeFlag = "0";
        AdConfig.fullscreenMain2 = "unit";
        // A one-element array lets the anonymous class change a counter even though it can only
        // capture effectively final locals.
        int[] shown = {0};
        // The object keeps whatever is passed to c. Each call to e counts one showing and then
        // calls that callback's e and then b, all at once.
        InterstitialAdManager2.interstitialAd = new y3.a_2() {
            l_2 callback;
            @Override public void c(l_2 callback) { this.callback = callback; }
            @Override public void e(Activity a) { shown[0]++; callback.e(); callback.b(); }
        };
        // Both clicks run before the looper, so the second tap arrives while the first is still
        // pending.
        activity.findViewById(R.id.scan).performClick();
        activity.findViewById(R.id.scan).performClick();
        // idleFor moves the clock forward two seconds, so delayed posts run as well as ready ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, shown[0]);
        // The ad's close and the second tap's no-fill each open page 0, and no wait dialog stays up.
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("viewpager_position", -1));
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("viewpager_position", -1));
        // getShownDialogs returns every dialog shown during the test, so each one must be
        // dismissed by this point.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void twoBackPressesWithinOneAndAHalfSecondsExit() {
        // The second press comes 2 seconds after the first, past the 1.5 second window, so it only
        // starts a new window. The third press comes 1 second later, inside that window, and
        // finishes the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
