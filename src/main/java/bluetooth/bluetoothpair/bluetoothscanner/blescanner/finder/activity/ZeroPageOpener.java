/*
 * Interstitial callback for the scan page. On proceed and on fallback alike, it sets
 * BluetoothScanFragment.scanCounter to 1 and opens MainActivity at index 0. The direct route in
 * MainActivity2 sets that counter to 0 instead, so its value differs by route.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.content.Intent;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager;
import app.scan.ui.BluetoothScanFragment;

 class ZeroPageOpener implements InterstitialAdManager.AdCallback {
        final MainActivity2 activity;

    ZeroPageOpener(MainActivity2 activity) { this.activity = activity; }

    @Override public void onProceed() {
        BluetoothScanFragment.scanCounter = 1;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("viewpager_position", 0);
        activity.startActivity(intent);
    }

    @Override public void onFallback() {
        BluetoothScanFragment.scanCounter = 1;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("viewpager_position", 0);
        activity.startActivity(intent);
    }
}
