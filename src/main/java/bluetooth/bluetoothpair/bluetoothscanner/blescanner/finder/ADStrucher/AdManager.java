/*
 * Runs the app's ad start-up sequence and reports its end through AdCallback. Construction calls
 * loadConfig, which fills the static AdConfig fields and three modeFlag fields on other classes
 * from SharedPreferences. When online it then fetches a '#'-separated key$value config from url,
 * applies and caches it, and moves on to requestConsent. Consent leads to initializeAds and
 * startAds, which trigger the application's app-open ad and then either show the splash
 * interstitial at once or run a countdown that picks the moment to show it. Shared state lives in
 * AdConfig, MyApplication.isShowingAd and the application's appOpenAdManager, and the flow ends by
 * calling callback.onFinished.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.util.Log;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity2;
import app.scan.ui.BluetoothScanFragment;
import app.ui.PairedDeviceAdapter;

import com.google.android.gms.ads.MobileAds;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;

import l6.ConsentInformation;
import l6.ConsentRequestParameters;
import l6.FormError;
import l6.UserMessagingPlatform;

import t3.InitializationStatus;
import t3.OnInitializationCompleteListener;

public class AdManager {

    /**
     * The activity supplies system services, preferences and runOnUiThread and hosts every ad, so
     * it must stay alive while the flow runs; its application must be a MyApplication because
     * startAds and the countdown cast it.
     */
    Activity activity;
    String url;
    AdCallback callback;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Whole seconds left in the countdown, rounded up; set to 0 when startAds begins and when the
     * timer finishes.
     */
    private long remainingSeconds;



    /**
     * One interstitial helper per AdManager, shared by each showInterstitialWithDelay call in the
     * flow.
     */
    InterstitialAdManager interstitialManager;

    /**
     * Constructing the object starts the whole flow: loadConfig runs straight away, so the network
     * request, consent and ads follow without any further call from the caller.
     */
    public AdManager(Activity activity, String url, AdCallback callback) {
        this.activity = activity;
        this.url = url;
        this.callback = callback;
        interstitialManager = new InterstitialAdManager(activity);

        loadConfig();
    }

    /**
     * onFinished ends the flow; it is called from finish and, after a non-successful HTTP
     * response, directly on the UI thread.
     */
    public interface AdCallback {
        void onFinished();

        void onStart();
    }



    /**
     * Held in a field because the consent form callback reads it after requestConsent has
     * returned.
     */
    private ConsentInformation consentInformation;


    /**
     * Waits up to durationSeconds before showing the splash interstitial, checking the network on
     * each tick from the second onward. A branch that fires shows an ad or finishes, and most of
     * them cancel the timer, so onFinish runs only if no cancelling branch has fired first.
     */
    private void startCountdown(long durationSeconds) {


        CountDownTimer countDownTimer = new CountDownTimer(durationSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Rounds up to whole seconds. For a 30 s timer the first tick arrives at or just
                // under 30,000 ms, giving 30 or 31, which fails the < durationSeconds tests, so
                // the checks below begin with the next tick (about 28,999 ms → 29).
                remainingSeconds = (millisUntilFinished / 1000) + 1;


                // Check if network becomes unavailable during the countdown
                if (remainingSeconds < durationSeconds && !isNetworkAvailable()) {
                    // This branch relies on the class's own connectivity check: it clears
                    // isShowingAd and goes straight to the interstitial, whose proceed and
                    // fallback callbacks both finish.
                    MyApplication.isShowingAd = false;
                    interstitialManager.showInterstitialWithDelay(AdConfig.fullSplash, activity, new InterstitialAdManager.AdCallback() {
                        @Override
                        public void onProceed() {
                            finish();
                        }

                        @Override
                        public void onFallback() {
                            finish();
                        }
                    });
                    // cancel stops further ticks and the onFinish timeout path, and the return
                    // skips the blocks below, so this tick leads to a single exit.
                    this.cancel();
                    return;
                }

                // This check, and the ones below, go through the application's appOpenAdManager
                // rather than this class's isNetworkAvailable.
                if (remainingSeconds < durationSeconds) {
                    // As soon as appOpenAdManager reports a network, loading is marked over and
                    // the interstitial is shown, so when both checks see a connection the
                    // countdown ends on its second tick.
                    MyApplication application = (MyApplication) activity.getApplication();
                    if (application.appOpenAdManager.isNetworkAvailable()) {

                        MyApplication.isShowingAd = false;
                        application.appOpenAdManager.isLoading = false;
                        interstitialManager.showInterstitialWithDelay(AdConfig.fullSplash, activity, new InterstitialAdManager.AdCallback() {
                            @Override
                            public void onProceed() {
                                finish();
                            }

                            @Override
                            public void onFallback() {
                                finish();
                            }
                        });
                        this.cancel();
                        return;
                    }
                }

                if (remainingSeconds < durationSeconds) {
                    // Reached only when this class sees a network but appOpenAdManager's check has
                    // just returned false, and it acts only while the app-open ad is showing;
                    // otherwise the tick does nothing and the countdown continues.
                    MyApplication application = (MyApplication) activity.getApplication();
                    if (application.appOpenAdManager.isShowing) {

                        if (activity.getApplication() instanceof MyApplication) {
                            if (application.appOpenAdManager.isNetworkAvailable()) {
                                interstitialManager.showInterstitialWithDelay(AdConfig.fullSplash, activity, new InterstitialAdManager.AdCallback() {
                                    @Override
                                    public void onProceed() {
                                        finish();
                                    }

                                    @Override
                                    public void onFallback() {
                                        finish();
                                    }
                                });
                            } else {
                                // With no network per appOpenAdManager, an interstitial is
                                // preloaded with the fullscreenPreload value and the app-open ad
                                // path takes over; finish runs from its completion listener after
                                // isShowingAd is cleared.
                                InterstitialAdManager2 interstitialAdManager2 = new InterstitialAdManager2(activity);
                                interstitialAdManager2.loadInterstitial(AdConfig.fullscreenPreload);
                                application.showAdIfAvailable(activity, new MyApplication.OnShowAdCompleteListener() {
                                    @Override
                                    public void onComplete() {
                                        MyApplication.isShowingAd = false;
                                        finish();
                                    }
                                });
                                this.cancel();

                            }
                        } else {

                            MyApplication.isShowingAd = false;
                            if (application.appOpenAdManager.isNetworkAvailable()) {
                                interstitialManager.showInterstitialWithDelay(AdConfig.fullSplash, activity, new InterstitialAdManager.AdCallback() {
                                    @Override
                                    public void onProceed() {
                                        finish();
                                    }

                                    @Override
                                    public void onFallback() {
                                        finish();
                                    }
                                });
                            } else {
                                finish();
                            }
                            this.cancel();
                        }
                    }
                }

            }

            @Override
            public void onFinish() {

                // Timeout path, reached only when no cancelling tick branch fired. With a network
                // per appOpenAdManager it shows the splash interstitial; otherwise it preloads an
                // interstitial and hands over to the application's app-open ad, finishing when
                // that completes.
                remainingSeconds = 0;
                Application application = activity.getApplication();
                if (application instanceof MyApplication) {
                    if (((MyApplication) application).appOpenAdManager.isNetworkAvailable()) {

                        interstitialManager.showInterstitialWithDelay(AdConfig.fullSplash, activity, new InterstitialAdManager.AdCallback() {
                            @Override
                            public void onProceed() {
                                finish();
                            }

                            @Override
                            public void onFallback() {
                                finish();
                            }
                        });
                    } else {
                        InterstitialAdManager2 interstitialAdManager2 = new InterstitialAdManager2(activity);
                        interstitialAdManager2.loadInterstitial(AdConfig.fullscreenPreload);
                        ((MyApplication) application).showAdIfAvailable(activity, new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onComplete() {
                                MyApplication.isShowingAd = false;
                                finish();
                            }
                        });
                    }
                } else {

                    // An application that is not a MyApplication has no app-open manager to
                    // consult, so the flow just ends.
                    MyApplication.isShowingAd = false;
                    finish();
                }

            }
        };
        countDownTimer.start();
    }


    /**
     * True only when an active network exists and reports itself connected; getActiveNetworkInfo
     * needs the ACCESS_NETWORK_STATE permission. Used by loadConfig, startAds and each countdown
     * tick.
     */
    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }


    /**
     * Runs in two stages. Cached values are read synchronously, so AdConfig is usable even if the
     * request fails; then an asynchronous fetch overrides and re-caches them. requestConsent
     * follows on the UI thread after that, or directly on any failure or without a network. A
     * non-successful HTTP status instead ends the flow through onFinished, with no consent or ads.
     */
    public void loadConfig() {
        // The preferences file is named after the app_name string resource; the editor is kept in
        // a field so the response callback can persist the fetched values.
        prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = prefs.edit();

        AdConfig.bannerFavourite = prefs.getString("banner_favourite", "11");
        AdConfig.bannerHistory = prefs.getString("banner_history", "11");
        AdConfig.bannerPairedDevice = prefs.getString("banner_paireddevice", "11");
        AdConfig.bannerDeviceDetail = prefs.getString("banner_Devicedetail", "11");

        // Some fallbacks here differ from the AdConfig initialisers: adsLoadingFlag falls back to
        // "11" although it starts as "1", so after this call the initialisers no longer apply.
        AdConfig.adsLoadingFlag = prefs.getString("ads_loading_flg", "11");
        // The three modeFlag fields live on other classes but are cached alongside the AdConfig
        // values, under the same keys the response uses.
        BluetoothScanFragment.modeFlag = prefs.getString("ScanFragmentAdFlagOnline", "1");
        PairedDeviceAdapter.modeFlag = prefs.getString("PairedListAdapterAdFlagOnline", "1");
        MainActivity2.modeFlag = prefs.getString("main2_AdFlagOnline", "1");

        AdConfig.fullscreenPreload = prefs.getString("fullscreen_preload", "11");
        // The cache key full_Splash differs from the response key fullscreen_Splash; both map to
        // fullSplash, which is saved back under full_Splash.
        AdConfig.fullSplash = prefs.getString("full_Splash", "11");
        AdConfig.fullscreenScanFragment = prefs.getString("fullscreen_ScanFragment", "11");
        AdConfig.fullscreenPairedListAdapter = prefs.getString("fullscreen_PairedListAdapter", "11");
        AdConfig.fullscreenMain2 = prefs.getString("fullscreen_main2", "11");

        AdConfig.nativeLanguage = prefs.getString("native_Language", "11");
        AdConfig.nativeMain2 = prefs.getString("native_main2", "11");
        // Cached colours already include the leading '#', because the response handler adds it
        // before saving.
        AdConfig.nativeBgColor = prefs.getString("native_bg_color", "#e6fefb");
        AdConfig.nativeTextColorTitle = prefs.getString("native_text_color_title", "#168DFB");

        AdConfig.nativeTextColorBody = prefs.getString("native_text_color_body", "#787676");
        AdConfig.nativeTextColorAppName =  prefs.getString("native_text_color_app_name", "#ACACAC");
        AdConfig.nativeButtonColor =  prefs.getString("native_button_color","#1199E5");
        AdConfig.nativeButtonTextColor = prefs.getString("native_button_text_color", "#ffffff");
        AdConfig.nativeAdTagBg = prefs.getString("native_ad_tag_bg", "#7E88FB");
        AdConfig.nativeAdTagText = prefs.getString("native_ad_tag_text","#E6FEFB");

        AdConfig.appOpen = prefs.getString("appopen", "11");
        AdConfig.appOpenSplash = prefs.getString("appopenSplash", "11");
        AdConfig.pubId = prefs.getString("pubId", "11");

        // Without a network the request is skipped and the cached values stand; consent still
        // runs.
        if (isNetworkAvailable()) {
            // The catch covers exceptions raised while building or enqueuing the call, such as an
            // invalid url, which Request.Builder.url rejects with IllegalArgumentException.
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // onResponse runs on an OkHttp worker thread, so each call back into the
                        // activity goes through runOnUiThread.
                        if (!response.isSuccessful()) {
                            Log.d("TAG", "run: 123 !response.isSuccessful()");
                            // Closing releases the connection, since the body is not read on this
                            // path.
                            response.close();
                            activity.runOnUiThread(callback::onFinished);
                        } else {
                            // Prints each response header to standard output; this has no effect
                            // on the parsed config.
                            Headers responseHeaders = response.headers();
                            for (int i = 0; i < responseHeaders.size(); i++) {
                                System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                            }

                            // string() reads the whole body and closes it; trim drops surrounding
                            // whitespace such as a trailing newline.
                            String config = response.body().string().trim();

                            // Entries are separated by '#', each one is key$value
                            String[] parts = config.split("#");
                            for (String part : parts) {

                                // Keys are trimmed before matching, so spaces around '#' or '$'
                                // are tolerated; each value is the text after the first '$', up to
                                // any second one, also trimmed.
                                switch (part.split("\\$")[0].trim()) {
                                    case "ads_loading_flg":
                                        AdConfig.adsLoadingFlag = part.split("\\$")[1].trim();
                                        break;

                                    // Both this key and ads_loading_flg write adsLoadingFlag, so
                                    // whichever appears later in the response wins.
                                    case "new_ads_loading_flg":
                                        AdConfig.adsLoadingFlag = part.split("\\$")[1].trim();
                                        break;

                                    case "banner_favourite":
                                        AdConfig.bannerFavourite = part.split("\\$")[1].trim();
                                        break;

                                    case "banner_paireddevice":
                                        AdConfig.bannerPairedDevice = part.split("\\$")[1].trim();
                                        break;

                                    case "banner_history":
                                        AdConfig.bannerHistory = part.split("\\$")[1].trim();
                                        break;

                                    case "banner_Devicedetail":
                                        AdConfig.bannerDeviceDetail = part.split("\\$")[1].trim();
                                        break;

                                    case "fullscreen_preload":
                                        AdConfig.fullscreenPreload = part.split("\\$")[1].trim();
                                        break;

                                    case "fullscreen_Splash":
                                        AdConfig.fullSplash = part.split("\\$")[1].trim();
                                        break;

                                    case "fullscreen_main2":
                                        AdConfig.fullscreenMain2 = part.split("\\$")[1].trim();
                                        break;

                                    case "fullscreen_PairedListAdapter":
                                        AdConfig.fullscreenPairedListAdapter = part.split("\\$")[1].trim();
                                        break;

                                    case "fullscreen_ScanFragment":
                                        AdConfig.fullscreenScanFragment = part.split("\\$")[1].trim();
                                        break;

                                    case "native_Language":
                                        AdConfig.nativeLanguage = part.split("\\$")[1].trim();
                                        break;

                                    case "native_main2":
                                        AdConfig.nativeMain2 = part.split("\\$")[1].trim();
                                        break;

                                    // Colour values arrive without '#', since '#' separates
                                    // entries; it is added back here, e.g. 1E1E1E becomes #1E1E1E.
                                    case "native_bg_color":
                                        AdConfig.nativeBgColor = "#" + part.split("\\$")[1].trim();
                                        break;

                                    case "native_text_color_title":
                                        AdConfig.nativeTextColorTitle = "#" + part.split("\\$")[1].trim();
                                        break;

                                    case "native_text_color_body":
                                        AdConfig.nativeTextColorBody = "#" + part.split("\\$")[1].trim();
                                        break;

                                    case "native_text_color_app_name":
                                        AdConfig.nativeTextColorAppName = "#" + part.split("\\$")[1].trim();
                                        break;

                                    case "native_button_color":
                                        AdConfig.nativeButtonColor = "#" + part.split("\\$")[1].trim();
                                        break;

                                    case "native_button_text_color":
                                        AdConfig.nativeButtonTextColor = "#" + part.split("\\$")[1].trim();
                                        break;

                                    case "native_ad_tag_bg":
                                        AdConfig.nativeAdTagBg = "#" + part.split("\\$")[1].trim();
                                        break;

                                    case "native_ad_tag_text":
                                        AdConfig.nativeAdTagText = "#" + part.split("\\$")[1].trim();
                                        break;

                                    // These three keys set static fields on other classes,
                                    // which are cached and read back under the same keys.
                                    case "ScanFragmentAdFlagOnline":
                                        BluetoothScanFragment.modeFlag = part.split("\\$")[1].trim();
                                        break;

                                    case "PairedListAdapterAdFlagOnline":
                                        PairedDeviceAdapter.modeFlag = part.split("\\$")[1].trim();
                                        break;

                                    case "main2_AdFlagOnline":
                                        MainActivity2.modeFlag = part.split("\\$")[1].trim();
                                        break;

                                    case "appopen":
                                        AdConfig.appOpen = part.split("\\$")[1].trim();
                                        break;

                                    case "appopenSplash":
                                        AdConfig.appOpenSplash = part.split("\\$")[1].trim();
                                        break;

                                    case "pubId":
                                        AdConfig.pubId = part.split("\\$")[1].trim();
                                        break;

                                }
                            }
                            // Every field is written back whether or not the response mentioned
                            // it, so the cache mirrors the current static values, appopenSplash
                            // and pubId included.
                            editor.putString("ads_loading_flg", AdConfig.adsLoadingFlag);
                            editor.putString("banner_favourite", AdConfig.bannerFavourite);
                            editor.putString("banner_paireddevice", AdConfig.bannerPairedDevice);
                            editor.putString("banner_history", AdConfig.bannerHistory);
                            editor.putString("banner_Devicedetail", AdConfig.bannerDeviceDetail);
                            editor.putString("ScanFragmentAdFlagOnline", BluetoothScanFragment.modeFlag);
                            editor.putString("PairedListAdapterAdFlagOnline", PairedDeviceAdapter.modeFlag);
                            editor.putString("main2_AdFlagOnline", MainActivity2.modeFlag);
                            editor.putString("fullscreen_preload", AdConfig.fullscreenPreload);
                            editor.putString("fullscreen_PairedListAdapter", AdConfig.fullscreenPairedListAdapter);
                            editor.putString("fullscreen_ScanFragment", AdConfig.fullscreenScanFragment);
                            editor.putString("full_Splash", AdConfig.fullSplash);
                            editor.putString("fullscreen_main2", AdConfig.fullscreenMain2);
                            editor.putString("native_Language", AdConfig.nativeLanguage);
                            editor.putString("native_main2", AdConfig.nativeMain2);
                            editor.putString("native_bg_color", AdConfig.nativeBgColor);
                            editor.putString("native_text_color_title", AdConfig.nativeTextColorTitle);
                            editor.putString("native_text_color_body", AdConfig.nativeTextColorBody);
                            editor.putString("native_text_color_app_name", AdConfig.nativeTextColorAppName);
                            editor.putString("native_button_color", AdConfig.nativeButtonColor);
                            editor.putString("native_button_text_color", AdConfig.nativeButtonTextColor);
                            editor.putString("native_ad_tag_bg", AdConfig.nativeAdTagBg);
                            editor.putString("native_ad_tag_text", AdConfig.nativeAdTagText);
                            editor.putString("appopen", AdConfig.appOpen);
                            editor.putString("pubId", AdConfig.pubId);
                            editor.putString("appopenSplash", AdConfig.appOpenSplash);
                            // commit writes synchronously on this worker thread, so the cache is
                            // on disk before requestConsent starts.
                            editor.commit();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    requestConsent();

                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network-level failure keeps the cached values and still continues to
                        // consent.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("TAG", "run: 123 onFailure");
                                requestConsent();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                requestConsent();
            }
        } else {
            requestConsent();
        }
    }


    /**
     * Offline: finish right away, and onStart is never called. Online: onStart fires, and the
     * application's appOpenAdManager shows its ad unless one is already showing.
     */
    public void startAds() {
        if (isNetworkAvailable()) {
            callback.onStart();
            remainingSeconds = 0;
            MyApplication application = (MyApplication) activity.getApplication();
            if (!application.appOpenAdManager.isShowing) {
                application.appOpenAdManager.loadAndShow(activity);
            }

            // Any appOpenSplash value other than "11" (ignoring case) hands the splash
            // interstitial to the countdown, which decides when to show it; "11" shows it at once.
            if (!AdConfig.appOpenSplash.equalsIgnoreCase("11")) {
                startCountdown(AdConfig.timeoutSeconds);
            } else {

                // The interstitial call is posted to the UI thread, whichever thread startAds was
                // called on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialManager.showInterstitialWithDelay(AdConfig.fullSplash, activity, new InterstitialAdManager.AdCallback() {
                            @Override
                            public void onProceed() {
                                finish();
                            }

                            @Override
                            public void onFallback() {
                                finish();
                            }
                        });
                    }
                });
            }
        } else {
            finish();
        }
    }

    /**
     * startAds runs once the listener is invoked, or directly if the call throws, so an exception
     * here does not stop the flow.
     */
    public void initializeAds() {
        // Initialize the Google Mobile Ads SDK.
        try {
            MobileAds.a(activity, new OnInitializationCompleteListener() {
                @Override
                public void a(InitializationStatus initializationStatus) {
                    startAds();
                }
            });
        } catch (Exception e) {
            startAds();

        }
    }


    /**
     * A failure to update consent information still leads to initializeAds, as does an error from
     * the consent form. Consent that allows no ads ends the flow without them.
     */
    void requestConsent() {
        // loadConfig calls this on the UI thread on its asynchronous paths, and directly from its
        // own thread otherwise.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .b(false)
                .a();
        consentInformation = UserMessagingPlatform.a(activity);
        consentInformation.b(
                activity,
                params,
                new ConsentInformation.ConsentInfoUpdateSuccessListener() {
                    @Override
                    public void a() {
                        UserMessagingPlatform.b(
                                activity,
                                formError -> {
                                    // Continue even if the form failed
                                    if (formError != null) {
                                        initializeAds();
                                        return;
                                    }
                                    if (consentInformation.a()) {
                                        initializeAds();
                                    } else {
                                        finish();
                                    }
                                }
                        );
                    }
                },
                new ConsentInformation.ConsentInfoUpdateFailureListener() {
                    @Override
                    public void a(FormError formError) {
                        initializeAds();
                    }
                });

    }

    /**
     * Single helper through which the ad flow reports its end; each success, fallback and timeout
     * path calls it.
     */
    private void finish() {
        callback.onFinished();
    }
}
