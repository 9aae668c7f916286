/*
 * Completes navigation for one tapped device after the interstitial step in BluetoothScanFragment.
 * It holds the fragment and the tapped string. onProceed and onFallback each start
 * DistanceFragment as an activity with that string under the "scan" extra, so either callback
 * leads to the same screen.
 */
package app.scan.ui;

import android.content.Intent;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.fragment.DistanceFragment;

class DistanceNavigationCallback implements InterstitialAdManager.AdCallback {
    final BluetoothScanFragment fragment;
    final String address;

    DistanceNavigationCallback(BluetoothScanFragment fragment, String address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onProceed() {
        Intent intent = new Intent(fragment.getContext(), DistanceFragment.class).putExtra("scan", address);
        fragment.startActivity(intent);
    }

    @Override
    public void onFallback() {
        Intent intent = new Intent(fragment.getContext(), DistanceFragment.class).putExtra("scan", address);
        fragment.startActivity(intent);
    }
}
