/*
 * Home screen with four buttons that each open MainActivity on a given pager page, plus a settings
 * button and a native ad slot. Every page button goes through the shared static clickCount. On
 * even counts it shows an interstitial first and hands navigation to a page-specific opener
 * callback. On odd counts it starts MainActivity directly. The scan and paired-device routes also
 * reset a static counter in the target page's class: to 0 on the direct route and to 1 through the
 * opener. Back exits only on a second press within 1.5 seconds.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.LiteNativeAdPresenter;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.BaseLocaleActivity;
import app.databinding.ActivityMain2Binding;
import app.scan.ui.BluetoothScanFragment;
import app.ui.PairedDeviceAdapter;
import util.ViewSizer;

public class MainActivity2 extends BaseLocaleActivity {
    ActivityMain2Binding mainActivity2Binding;
    Context context = this;
    /**
     * Elapsed-realtime stamp of the last back press that did not exit. A value of 0 means there
     * has been no press yet.
     */
    private long lastBackPressTime;
    /**
     * modeFlag and clickCount are static. They are shared by every instance and outlive activity
     * recreation within the process.
     */
    public static String modeFlag = "1";
    private String activityName;

    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.VIBRATE,
            Manifest.permission.BLUETOOTH_CONNECT,
    };
    /**
     * One counter is shared by all four buttons. Even values take the ad path and odd values open
     * the page directly. With modeFlag "1", taps go 0 ad, 1 direct, 2 ad, across any mix of buttons.
     */
    public static int clickCount = 0;
    /**
     * Chooses the route for the scan page, then advances clickCount whichever route ran. The next
     * tap on any of the four buttons therefore takes the other route.
     */
    private void openFirstPage(View view) {
        // With modeFlag "0" the counter is reset before every tap, so every tap takes the ad path.
        if (modeFlag.equalsIgnoreCase("0")) {
            clickCount = 0;


        }
        if (clickCount % 2 == 0) {
            new InterstitialAdManager(this)
                    .showInterstitialAd(AdConfig.fullscreenMain2, this, new ZeroPageOpener(this));
        } else {
            // The direct route clears the scan page counter to 0, while ZeroPageOpener sets it to
            // 1 after the ad route.
            BluetoothScanFragment.scanCounter = 0;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("viewpager_position", 0);
            startActivity(intent);

        }
        clickCount++;
    }
    /**
     * Same routing as openFirstPage, for the paired-device page at index 1.
     * PairedDeviceAdapter.clickCount is set to 0 here and to 1 by OnePageOpener.
     */
    private void openSecondPage(View view) {
        if (modeFlag.equalsIgnoreCase("0")) {
            clickCount = 0;


        }
        if (clickCount % 2 == 0) {
            new InterstitialAdManager(this)
                    .showInterstitialAd(AdConfig.fullscreenMain2, this, new OnePageOpener(this));
        } else {
            PairedDeviceAdapter.clickCount = 0;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("viewpager_position", 1);
            startActivity(intent);

        }
        clickCount++;
    }
    /**
     * Same routing for page index 2, with no page counter to reset on either route.
     */
    private void openThirdPage(View view) {
        if (modeFlag.equalsIgnoreCase("0")) {
            clickCount = 0;


        }
        if (clickCount % 2 == 0) {
            new InterstitialAdManager(this)
                    .showInterstitialAd(AdConfig.fullscreenMain2, this, new TwoPageOpener(this));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("viewpager_position", 2);
            startActivity(intent);
        }

        clickCount++;
    }
    /**
     * Same routing for page index 3. Neither this method nor ThreePageOpener resets a page
     * counter.
     */
    private void openFourthPage(View view) {
        if (modeFlag.equalsIgnoreCase("0")) {
            clickCount = 0;


        }
        if (clickCount % 2 == 0) {
            new InterstitialAdManager(this)
                    .showInterstitialAd(AdConfig.fullscreenMain2, this, new ThreePageOpener(this));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("viewpager_position", 3);
            startActivity(intent);

        }
        clickCount++;
    }
    @Override
    public void onBackPressed() {
        // A zero stamp marks the first press: the time is recorded and the hint toast is shown.
        if (lastBackPressTime == 0) {
            lastBackPressTime = SystemClock.elapsedRealtime();
            Toast.makeText(context, getText(R.string.Click_again_to_exit), Toast.LENGTH_SHORT).show();
        } else {
            // Example: a press at 10000 ms followed by one at 11200 ms is 1200 ms apart and exits.
            // A second press at 12000 ms is 2000 ms apart, so the stamp moves to 12000 and the
            // hint shows again.
            if (SystemClock.elapsedRealtime() - lastBackPressTime < 1500) {
                // Closes this activity and the activities below it in the same task that share its
                // affinity.
                finishAffinity();
            } else {
                lastBackPressTime = SystemClock.elapsedRealtime();
                Toast.makeText(context, getText(R.string.Click_again_to_exit), Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity2Binding = ActivityMain2Binding.inflate(getLayoutInflater());
        setContentView(mainActivity2Binding.getRoot());
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activityName = getIntent().getStringExtra("activity");
        // ViewSizer is initialised with this activity before any setSize call on its views.
        ViewSizer.init(this);
        ViewSizer.setSize(mainActivity2Binding.actionBarSelectLanguage, 1080, 150, true);
        ViewSizer.setSize(mainActivity2Binding.back, 90, 90, true);
        ViewSizer.setSize(mainActivity2Binding.setting, 90, 90, true);
        ViewSizer.setSize(mainActivity2Binding.icon, 812, 720, true);
        ViewSizer.setSize(mainActivity2Binding.scan, 440, 240, true);
        ViewSizer.setSize(mainActivity2Binding.deviceList, 440, 240, true);
        ViewSizer.setSize(mainActivity2Binding.history, 440, 240, true);
        ViewSizer.setSize(mainActivity2Binding.fav, 440, 240, true);
        LiteNativeAdPresenter liteNativeAdPresenter= new LiteNativeAdPresenter(this);

        {
            // The ad frame gets its background from the presenter before the ad starts loading.
            Drawable buttonBackground = liteNativeAdPresenter.createButtonBackground();
            mainActivity2Binding.mainNative.constraintAds.setBackground(buttonBackground);
        }
        {mainActivity2Binding.mainNative.shimmerEffect.startShimmer();
            mainActivity2Binding.mainNative.getRoot().setVisibility(View.VISIBLE);


            // onAdReady reveals the ad frame and hides the shimmer. onAdFailed hides the whole
            // slot, so no empty frame stays on screen.
            liteNativeAdPresenter.loadAd(AdConfig.primaryAdManager,  mainActivity2Binding.mainNative.nativeView1.flNativeAds, AdConfig.nativeMain2, this, new LiteNativeAdPresenter.LiteNativeAdCallback() {
                @Override
                public void onAdReady() {

                    mainActivity2Binding.mainNative.nativeView1.flNativeAds.setVisibility(View.VISIBLE);
                    mainActivity2Binding.mainNative.shimmerEffect.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailed() {
                    mainActivity2Binding.mainNative.getRoot().setVisibility(View.GONE);



                }
            });
        }

        // Settings Click Listener
        mainActivity2Binding.setting.setOnClickListener(this::openSettings);
        // First Page
        mainActivity2Binding.scan.setOnClickListener(view->{
            openFirstPage(view);
        });

        // Second Page
        mainActivity2Binding.deviceList.setOnClickListener(view->{
            openSecondPage(view);
        });

        // Third Page
        mainActivity2Binding.history.setOnClickListener(view->{
            openThirdPage(view);
        });

        // Fourth Page
        mainActivity2Binding.fav.setOnClickListener(view->{
            openFourthPage(view);
        });

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                // A grant needs no action here. Only a denial, judged by the first result, shows a
                // toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(context, "Please allow Permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void openSettings(View view){
        startActivity(new Intent(this, SettingActivity.class));
    }
}
