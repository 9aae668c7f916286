/*
 * Robolectric test of app start. The launcher intent must resolve to SplashScreenActivity. With
 * its network requests failing, the splash must finish its ad flow and open LanguageActivity with
 * the exit extra set. The HTTPS proxy system properties point requests at a closed local port and
 * are cleared in finally, so they don't carry over to later tests in the same JVM.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.MyApplication;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.SplashScreenActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.LanguageActivity;

import app.scan.ui.BluetoothScanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherSplashRunsTheAdFlowAndOpensTheLanguageScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        // Reset so the asserted 1 can only come from this run's ad-flow finish.
        BluetoothScanFragment.scanCounter = 0;
        // Online, with the config fetch failing: OkHttp goes through a proxy on a closed local port.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        Intent next;
        try {
            Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
            next = Launcher.runUntilNextActivity(app, 60);
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }

        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("exit", false));
        // Set by the splash's AdManager.AdCallback.onFinished, the end of the ad flow.
        assertEquals(1, BluetoothScanFragment.scanCounter);
    }
}
