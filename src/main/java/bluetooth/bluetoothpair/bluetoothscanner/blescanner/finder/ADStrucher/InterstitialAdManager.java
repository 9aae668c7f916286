/*
 * Shows full-screen y3.a_2 ads and reports the result through AdCallback. onProceed comes from the
 * b() callback of the l_2 registered on the ad, and onFallback comes when the checks, the load or
 * the show fail. showInterstitialAd prefers the ad held in InterstitialAdManager2.interstitialAd
 * and shows it 1000 ms later behind a progress dialog. Without one, it loads a new ad only when
 * AdConfig.adsLoadingFlag is "1". showInterstitialWithDelay always loads a new ad and shows it 500
 * ms after the load. Both methods set MyApplication.isShowingAd while an ad is pending, which
 * MyApplication.onMoveToForeground checks before starting its own ad. After b(), both start a new
 * preload through InterstitialAdManager2.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import n3.l_2;
import n3.m_2;

import y3.b_2;

public class InterstitialAdManager {
    Context context;
    /**
     * One dialog per manager, created non-cancelable in the constructor, so the user cannot close
     * it while an ad is pending. Flows that end close it first when it is showing, each inside its
     * own try/catch so a dialog error never blocks the callback.
     */
    ProgressDialog progressDialog;
    public InterstitialAdManager(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Showing Ads...");

    }

    /**
     * onProceed comes only from a b() callback on a shown ad. onFallback covers no network, a null
     * or disabled id, a load or show failure, and any exception caught while starting.
     */
    public interface AdCallback {
        void onProceed();
        void onFallback();
    }

    public void showInterstitialAd(String adUnitId, Activity activity, AdCallback callback) {
        // Connectivity is checked before the id, so with no network the result is onFallback
        // whatever the id. Any dialog left open by an earlier call is closed first.
        if (!isNetworkAvailable()){
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }catch (Exception e){
                Log.e("TAG", "callAdMobAds:1 "+e );
            }
            callback.onFallback();
            return;
        }

        if(adUnitId!=null&&!adUnitId.equalsIgnoreCase("11")) {
            try {
                if (InterstitialAdManager2.interstitialAd != null&&!adUnitId.equalsIgnoreCase("11")) {
                    // Taken out of the static field at once, so a second call within the delay
                    // below (a quick double tap) cannot claim the same ad.
                    y3.a_2 preloadedAd = InterstitialAdManager2.interstitialAd;
                    InterstitialAdManager2.interstitialAd = null;
                    // Set before the callback is registered and before the delayed show, so a
                    // foreground event in that window does not start MyApplication's app-open ad.
                    MyApplication.isShowingAd = true;
                    // b() and c() both clear isShowingAd, close the dialog and end the flow. e()
                    // only closes the dialog and calls neither callback method.
                    preloadedAd.c(new l_2() {
                        @Override
                        public void b() {
                            MyApplication.isShowingAd = false;
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }catch (Exception e){

                            }

                            callback.onProceed();
                            // Starts the next preload only after onProceed has run, passing
                            // AdConfig.fullscreenPreload as both arguments.
                            InterstitialAdManager2 interstitialAdManager2 = new InterstitialAdManager2(activity);
                            interstitialAdManager2.loadInterstitialWithFallback(AdConfig.fullscreenPreload, AdConfig.fullscreenPreload);
                        }

                        @Override
                        public void c(n3.a_2 adError) {
                            MyApplication.isShowingAd = false;
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }catch (Exception e){

                            }
                            callback.onFallback();
                        }

                        @Override
                        public void e() {
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }catch (Exception e){

                            }

                        }
                    });
                    try {
                        if (progressDialog!=null&&!progressDialog.isShowing()){
                            // The dialog covers the 1000 ms wait before the preloaded ad is shown.
                            progressDialog.show();
                        }
                    }catch (Exception e){

                    }
                    // Posted to the UI thread because showAdDelayed creates a Handler with no
                    // looper argument, which binds to the looper of the thread that runs it.
                    activity.runOnUiThread(() -> showAdDelayed(preloadedAd, activity));
                } else if (!adUnitId.equalsIgnoreCase("11") && AdConfig.adsLoadingFlag.equalsIgnoreCase("1")) {
                    try {
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }catch (Exception e){

                    }
                    // The dialog stays up during the load. It is closed in a() on failure, or
                    // right after ad.e in b().
                    y3.a_2.b(activity, adUnitId, new n3.f_2.a_2().c(), new y3.b_2() {
                        @Override
                        public void a(m_2 loadAdError) {
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }catch (Exception e){

                            }
                            MyApplication.isShowingAd = false;
                            callback.onFallback();
                        }

                        @Override
                        public void b(y3.a_2 ad) {
                            ad.c(new l_2() {
                                @Override
                                public void b() {
                                    MyApplication.isShowingAd = false;
                                    try {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }catch (Exception e){

                                    }
                                    callback.onProceed();
                                    InterstitialAdManager2 interstitialAdManager2 = new InterstitialAdManager2(activity);
                                    interstitialAdManager2.loadInterstitialWithFallback(AdConfig.fullscreenPreload, AdConfig.fullscreenPreload);
                                }

                                @Override
                                public void c(n3.a_2 adError) {
                                    MyApplication.isShowingAd = false;
                                    try {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }catch (Exception e){

                                    }
                                    callback.onFallback();

                                }

                                @Override
                                public void e() {

                                }
                            });
                            // Set only after the callback is registered, and the ad is shown at
                            // once with no delay, unlike the preloaded path.
                            MyApplication.isShowingAd = true;
                            ad.e(activity);
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }catch (Exception e){

                            }
                        }
                    });

                } else {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }catch (Exception e){

                    }
                    callback.onFallback();
                }
            }catch (Exception e){
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }catch (Exception e1){
                    Log.e("TAG", "callAdMobAds: "+e1 );
                }
                Log.e("TAG", "callAdMobAds: "+e );
                callback.onFallback();
            }

        }else {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }catch (Exception e){
                Log.e("TAG", "callAdMobAds:1 "+e );
            }
            Log.e("TAG", "callAdMobAds: else   " );
            callback.onFallback();
        }


    }

    /**
     * Returns false when getActiveNetworkInfo returns null or the network is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * Shows the ad its call took from the static field, 1000 ms after scheduling.
     */
    private static void showPreloadedAd(y3.a_2 ad, Activity activity) {

        ad.e(activity);
    }

    /**
     * Its only caller posts it through runOnUiThread, so the Handler created here runs the show on
     * the main looper.
     */
    private static void showAdDelayed(y3.a_2 ad, Activity activity) {
        new Handler().postDelayed(() -> showPreloadedAd(ad, activity), 1000);
    }

    /**
     * Always loads a fresh ad and ignores any preloaded one and AdConfig.adsLoadingFlag. The
     * dialog appears only after the load succeeds.
     */
    public void showInterstitialWithDelay(String adUnitId, Activity activity, AdCallback callback) {
        if (isNetworkAvailable()) {
            if(adUnitId!=null&&!adUnitId.equalsIgnoreCase("11")){
                try {
                    if (!adUnitId.equalsIgnoreCase("11")) {
                        y3.a_2.b(activity, adUnitId, new n3.f_2.a_2().c(), new b_2() {
                            @Override
                            public void a(m_2 loadAdError) {
                                // No dialog has been shown yet on this path, so a failed load
                                // needs no dismiss.
                                MyApplication.isShowingAd = false;
                                callback.onFallback();
                            }

                            @Override
                            public void b(y3.a_2 ad) {
                                ad.c(new l_2() {
                                    @Override
                                    public void b() {
                                        MyApplication.isShowingAd = false;
                                        callback.onProceed();
                                        InterstitialAdManager2 interstitialAdManager2 = new InterstitialAdManager2(activity);
                                        interstitialAdManager2.loadInterstitialWithFallback(AdConfig.fullscreenPreload, AdConfig.fullscreenPreload);
                                    }

                                    @Override
                                    public void c(n3.a_2 adError) {
                                        MyApplication.isShowingAd = false;
                                        callback.onFallback();

                                    }

                                    @Override
                                    public void e() {

                                    }
                                });
                                // Set before the 500 ms wait, so MyApplication.onMoveToForeground
                                // skips its own ad in between.
                                MyApplication.isShowingAd = true;
                                try {
                                    // The dialog appears only once the load has succeeded and
                                    // stays up through the 500 ms wait.
                                    if (progressDialog != null && !progressDialog.isShowing()) {
                                        progressDialog.show();
                                    }
                                }catch (Exception e){

                                }
                                // The Handler binds to the looper of the thread that runs b().
                                // showLoadedAd then shows the ad and closes the dialog.
                                new Handler().postDelayed(() -> showLoadedAd(ad, activity), 500);
                            }
                        });
                    }else {
                        callback.onFallback();
                    }
                }catch (Exception e){
                    callback.onFallback();
                }
            }else {
                callback.onFallback();
            }
        }else {
            callback.onFallback();
        }

    }

    /**
     * Closes the dialog right after ad.e returns, because on this path the l_2 callbacks never
     * touch it.
     */
    private void showLoadedAd(y3.a_2 ad, Activity activity) {

        ad.e(activity);
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }catch (Exception e){
            Log.e("TAG", "callAdMobAds:1 "+e );
        }
    }

}
