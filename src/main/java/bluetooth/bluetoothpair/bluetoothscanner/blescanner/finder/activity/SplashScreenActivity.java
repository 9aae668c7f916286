/*
 * Shows a full-screen splash layout, loads the ad configuration through AdManager, and then opens
 * LanguageActivity with an "exit" extra set to true. AdManager drives the flow through two
 * callbacks. onStart puts a new InterstitialAdManager2 into the static AdConfig field and preloads
 * a native ad. onFinished sets BluetoothScanFragment.scanCounter to 1 and calls launchNextScreen.
 * launchNextScreen opens the next screen either at once or after 3000 ms, depending on two
 * AdConfig flags and on whether a network is connected.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdManager;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager2;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.BaseLocaleActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.LanguageActivity;

import app.databinding.ActivitySplashBinding;

import app.scan.ui.BluetoothScanFragment;

public class SplashScreenActivity extends BaseLocaleActivity {
    ActivitySplashBinding binding;
    public static int launchMode = 0;

    /**
     * Check if network is online
     *
     * @return True if there is internet connection, otherwise false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network gives a null NetworkInfo, and that counts as offline here, so a device
        // with no network falls into the delayed path of launchNextScreen.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Picks the delay before LanguageActivity opens. If both AdConfig.fullSplash and
     * AdConfig.appOpenSplash equal "11" (case ignored), it waits 3000 ms. Otherwise it opens the
     * screen at once when online and waits 3000 ms when offline. Every path builds the same intent
     * with the same "exit" extra, and this activity is not finished here.
     */
    private void launchNextScreen() {
        if (AdConfig.fullSplash.equalsIgnoreCase("11") && AdConfig.appOpenSplash.equalsIgnoreCase("11")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashScreenActivity.this, LanguageActivity.class);
                    intent.putExtra("exit", true);
                    startActivity(intent);
                }
            }, 3000);
        } else {
            if (isNetworkAvailable()) {
                Intent intent = new Intent(SplashScreenActivity.this, LanguageActivity.class);
                intent.putExtra("exit", true);
                startActivity(intent);
            } else {
                // Offline case: for example, fullSplash "0" with no network still reaches
                // LanguageActivity, but only after the 3000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SplashScreenActivity.this, LanguageActivity.class);
                        intent.putExtra("exit", true);
                        startActivity(intent);
                    }
                }, 3000);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so that its root view becomes the whole
        // screen content.
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Cargar configuración de anuncios
        new AdManager(this,
                "https://ads-config.example/bluetooth.bluetoothpair.bluetoothscanner.blescanner.finderV4.txt",
                new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        // scanCounter is set to 1 when the flow ends, before the next screen
                        // starts.
                        BluetoothScanFragment.scanCounter = 1;
                        // launchNextScreen reads the AdConfig flags as they stand at the moment
                        // this callback runs, so its delay choice follows whatever values are
                        // present then.
                        launchNextScreen();
                    }

                    @Override
                    public void onStart() {
                        // When ads start, a new InterstitialAdManager2 replaces the shared one in
                        // AdConfig and preloads the native ad id.
                        AdConfig.primaryAdManager = new InterstitialAdManager2(SplashScreenActivity.this);
                        AdConfig.primaryAdManager.preloadNativeAd(AdConfig.nativeLanguage);
                    }
                });
    }
}
