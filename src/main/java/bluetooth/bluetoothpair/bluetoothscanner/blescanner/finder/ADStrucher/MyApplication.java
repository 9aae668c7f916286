/*
 * An Application subclass that drives app-open ads for the whole process. onCreate registers it
 * for activity callbacks and process lifecycle events and creates the single AppOpenAdManager.
 * onActivityStarted keeps currentActivity updated unless an app-open ad is showing. On ON_PAUSE it
 * preloads an ad if none is fresh. On ON_START it tries to show one, unless the current activity
 * is the splash, settings or privacy screen, or another flow has set isShowingAd. AppOpenAdManager
 * holds one p3.a_2 at a time, treats it as usable for 4 hours after loading, and reloads after
 * each show ends or fails.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.PrivacyPolicy;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.SettingActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.SplashScreenActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

import n3.m_2;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Assigned in onCreate, before any activity starts.
     */
    public static MyApplication instance;
    public static AppOpenAdManager appOpenAdManager;
    /**
     * The last activity started outside an app-open ad. showAdIfAvailable shows the ad on this
     * activity regardless of the activity it is passed.
     */
    public Activity currentActivity;
    /**
     * InterstitialAdManager sets this while its ads are pending, and onMoveToForeground reads it
     * to avoid starting a second ad.
     */
    public static boolean isShowingAd;
    /**
     * Each loadAd call replaces this with its own callback.
     */
    private p3.a_2.a_3 loadCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseAnalytics.getInstance(this);
        this.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Only assigned here. The callbacks and observers registered above use appOpenAdManager
        // without a null check.
        appOpenAdManager = new AppOpenAdManager();
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    protected void onMoveToBackground() {
        // Loads ahead while in the background, so an ad can be ready for the next ON_START.
        if (!appOpenAdManager.isAdAvailable())
            appOpenAdManager.loadAd(currentActivity);
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // The empty branch means no app-open ad is shown on these three screens.
        if (currentActivity instanceof SplashScreenActivity || currentActivity instanceof SettingActivity || currentActivity instanceof PrivacyPolicy) {
        } else {
            if (!isShowingAd) {
                appOpenAdManager.loadAndShow(currentActivity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Not updated while isShowing is true, so currentActivity keeps the activity that was
        // current before the ad.
        if (!appOpenAdManager.isShowing)
            currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Public entry point that forwards to the inner manager's private method, which the outer
     * class can call.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    public interface OnShowAdCompleteListener {
        void onComplete();
    }

    public class AppOpenAdManager {
        private p3.a_2 appOpenAd = null;
        boolean isLoading = false;
        public boolean loadFailed = false;
        boolean isShowing = false;
        /**
         * Stays 0 until the first load succeeds, and a null appOpenAd makes isAdAvailable false
         * regardless.
         */
        private long loadTime = 0L;


        /**
         * The bound is strict. With maxHours 4, the limit is 4 × 3,600,000 = 14,400,000 ms, so an
         * ad loaded 14,399,999 ms ago counts and one loaded 14,400,000 ms ago does not.
         */
        private boolean wasLoadedWithin(long maxHours) {
            long dateDifference = new Date().getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return dateDifference < maxHours * numMilliSecondsPerHour;
        }

        public boolean isAdAvailable() {

            return this.appOpenAd != null && wasLoadedWithin(4);
        }

        /**
         * Whether an active network reports connected, as AdManager's own check asks.
         */
        public boolean isNetworkAvailable() {
            // getSystemService here is the enclosing Application's method, not a passed-in
            // context.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        public boolean isLoadFailed() {
            return this.loadFailed;
        }

        public void loadAd(Context context) {
            // Prevents overlapping loads and the replacement of a fresh ad. loadFailed is reset
            // only when a load actually starts.
            if (isLoading || isAdAvailable()) {
                return;
            }
            loadFailed = false;
            isLoading = true;
            loadCallback = new p3.a_2.a_3() {
                @Override
                public void a(m_2 loadAdError) {
                    super.a(loadAdError);
                    isLoading = false;
                    loadFailed = true;
                    Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.c());
                }

                @Override
                public void b(p3.a_2 ad) {
                    super.b(appOpenAd);
                    appOpenAd = ad;
                    isLoading = false;
                    // Restarts the 4-hour window that isAdAvailable checks.
                    loadTime = (new Date()).getTime();
                    Log.d("AppOpenAdManager", "onAdLoaded.");
                }
            };
            // Loads with the AdConfig.appOpen unit id and the callback stored above.
            p3.a_2.c(context, AdConfig.appOpen,
                    new n3.f_2.a_2().c(), loadCallback
            );

        }

        private void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
            if (isShowing) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The listener completes at once when no ad is ready, and a load starts for the
                // next time.
                listener.onComplete();
                loadAd(activity);
                return;
            } else {

                Log.d("AppOpenAdManager", "Will show ad.");
            }
            n3.l_2 fullScreenContentCallback = new n3.l_2() {
                @Override
                public void b() {
                    // Clearing the ad makes isAdAvailable false, so the following loadAd call is
                    // not skipped by its guard.
                    appOpenAd = null;
                    isShowing = false;
                    Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                    listener.onComplete();
                    loadAd(activity);
                }

                @Override
                public void c(n3.a_2 adError) {
                    appOpenAd = null;
                    isShowing = false;
                    Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.c());
                    listener.onComplete();
                    loadAd(activity);
                }

                @Override
                public void e() {
                    // e() is the only place that sets isShowing, and b() and c() clear it.
                    isShowing = true;
                    Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                }
            };
            appOpenAd.d(fullScreenContentCallback);
            // Shown on currentActivity, not on the activity argument, which is used only for
            // reloading.
            appOpenAd.e(currentActivity);
        }

        /**
         * Shows with a listener that does nothing, for callers that need no completion signal.
         */
        void loadAndShow(Activity activity) {
            showAdIfAvailable(activity, new OnShowAdCompleteListener() {
                @Override
                public void onComplete() {
                }

            });
        }

    }
}
