/*
 * Interstitial callback for the third pager page. Whether the ad proceeds or falls back,
 * MainActivity opens at index 2 with no page counter reset, the same as the direct route in
 * MainActivity2.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.content.Intent;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager;

 class TwoPageOpener implements InterstitialAdManager.AdCallback {
        final MainActivity2 activity;

        TwoPageOpener(MainActivity2 activity) { this.activity = activity; }

        @Override public void onProceed() {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("viewpager_position", 2);
            activity.startActivity(intent);
        }

        @Override public void onFallback() {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("viewpager_position", 2);
            activity.startActivity(intent);
        }
    }
