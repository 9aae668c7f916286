/*
 * Robolectric tests that each settings row starts the expected activity or system intent, and that
 * the privacy page loads its bundled HTML. tap() clicks a view and takes the next intent off the
 * shadow application's started-activity queue, so each tap's intent is read in turn.
 * SplashScreenActivity.launchMode is static and the language row sets it to 1, so setUp puts it
 * back to 0.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.PrivacyPolicy;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.SettingActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.SplashScreenActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.LanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SplashScreenActivity.launchMode = 0;
    }

    private Intent tap(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsRowsOpenLanguagePrivacyStoreAndShare() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertEquals(LanguageActivity.class.getName(), tap(activity, R.id.lang).getComponent().getClassName());
        assertEquals(1, SplashScreenActivity.launchMode);
        assertEquals(PrivacyPolicy.class.getName(), tap(activity, R.id.privacy).getComponent().getClassName());

        Intent rate = tap(activity, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page for this app's own package name through a market URI.
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());

        Intent chooser = tap(activity, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent in a chooser, with the inner intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text starts with share_text and may carry more after it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.share_text)));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsTheShippedPageAndBackCloses() throws Exception {
        PrivacyPolicy activity = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        // The shadow WebView records the last URL loaded, which is the privacy.html asset.
        assertEquals("file:///android_asset/privacy.html", shadowOf(webView).getLastLoadedUrl());
        // Reading one byte shows the asset ships with the app and is not empty.
        try (InputStream page = app.getAssets().open("privacy.html")) {
            assertTrue(page.read() != -1);
        }

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
