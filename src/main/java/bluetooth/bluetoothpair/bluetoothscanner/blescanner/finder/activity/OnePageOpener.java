/*
 * Interstitial callback for the paired-device page. Whether the ad proceeds or falls back, it sets
 * PairedDeviceAdapter.clickCount to 1 and opens MainActivity on pager page 1, so navigation
 * happens either way.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.content.Intent;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager;
import app.ui.PairedDeviceAdapter;

 class OnePageOpener implements InterstitialAdManager.AdCallback {
        final MainActivity2 activity;

    OnePageOpener(MainActivity2 activity) { this.activity = activity; }

    @Override public void onProceed() {
        // The value 1 marks arrival by the ad route; the direct route in MainActivity2 sets 0.
        PairedDeviceAdapter.clickCount = 1;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("viewpager_position", 1);
        activity.startActivity(intent);
    }

    @Override public void onFallback() {
        PairedDeviceAdapter.clickCount = 1;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("viewpager_position", 1);
        activity.startActivity(intent);
    }
}
