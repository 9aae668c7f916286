/*
 * Interstitial callback for the fourth pager page. Both onProceed and onFallback start
 * MainActivity at index 3, so the ad outcome never blocks navigation, and no page counter is
 * touched.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.content.Intent;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager;

 class ThreePageOpener implements InterstitialAdManager.AdCallback {
        final MainActivity2 activity;

    ThreePageOpener(MainActivity2 activity) { this.activity = activity; }

    @Override public void onProceed() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("viewpager_position", 3);
        activity.startActivity(intent);
    }

    @Override public void onFallback() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("viewpager_position", 3);
        activity.startActivity(intent);
    }
}
