/*
 * Holds ad objects for one Activity. preloadNativeAd fills preloadedNativeAd, which both
 * presenters in this package read in their loadAd. The two interstitial methods fill the static
 * interstitialAd field, which every instance shares. Those two methods first check for a connected
 * network and skip any id equal to "11". The per-instance loading flag lets one interstitial
 * request run at a time: it is cleared when a request starts and set back to true on the final
 * callback, after at most one retry. When interstitialAd already holds an object, no request is
 * sent and the flag is simply restored.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import c4.b_2;

import n3.c_2;
import n3.e_2;
import n3.m_2;
import n3.y_2;

public class InterstitialAdManager2 {

    Activity activity;
    public com.google.android.gms.ads.nativead.a_2 nativeAd;

    /**
     * Static, so an object stored here by one instance is seen by every other instance, while
     * loading stays per instance. The interstitial methods send a request only while this is null.
     */
    public static y3.a_2 interstitialAd;
    /**
     * True means no interstitial request is in flight. It starts true so the first call may send
     * one, and it is false only between sending a request and its last callback.
     */
    public boolean loading = true;
    /**
     * Kept in a field because the success callback in preloadNativeAd reads its a() result. It is
     * assigned before b(...) is called on it, so that callback sees the loader built by the latest
     * call.
     */
    public e_2 nativeAdLoader;
    /**
     * Stays null until the first accepted result arrives. preloadNativeAd never clears it, so once
     * it is set, later calls send nothing.
     */
    public com.google.android.gms.ads.nativead.a_2 preloadedNativeAd;


    public InterstitialAdManager2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when getActiveNetworkInfo gives a non-null NetworkInfo that reports
     * connected. With no active network that call returns null and this returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * Does nothing for id "11" or when an object is already held, and a null adId throws
     * NullPointerException from equals. Unlike the interstitial methods it makes no network check.
     * A second call before the first result arrives builds another loader and overwrites
     * nativeAdLoader, so both callbacks then check the newer loader's a().
     */
    public void preloadNativeAd(String adId) {
        if (!adId.equals("11") && preloadedNativeAd == null) {
            y_2 videoOptions = new y_2.a_2().b(false).a();
            b_2 adOptions = new b_2.a_2().h(videoOptions).a();

            // Built in one chain: e(...) adds a c_2 whose e override only calls super, f(...)
            // passes the options, c(...) adds the callback that stores the result, and a() builds
            // the loader.
            nativeAdLoader = new e_2.a_2(activity, adId)
                    .e(new c_2() {
                        @Override
                        public void e(m_2 adError) {
                            super.e(adError);
                        }
                    })
                    .f(adOptions)
                    .c(new com.google.android.gms.ads.nativead.a_2.c_2() {
                        @Override
                        public void a(final com.google.android.gms.ads.nativead.a_2 unifiedNativeAd) {
                            // The result is stored only when the loader's a() returns false;
                            // otherwise it is dropped and preloadedNativeAd stays null.
                            if (!nativeAdLoader.a()) {
                                preloadedNativeAd = unifiedNativeAd;
                            }
                        }
                    })
                    .a();

            // Sent only after nativeAdLoader is assigned, because the callback above reads that
            // field.
            nativeAdLoader.b(new n3.f_2.a_2().c());
        }
    }


    /**
     * Requests adId at most twice. If the first request's a(...) callback fires, the same id is
     * requested once more, and the second a(...) only logs, clears interstitialAd and frees the
     * flag. Example: with no stored object and loading true, loading becomes false, the request
     * goes out, and either b(...) or the second a(...) sets loading back to true.
     */
    public void loadInterstitial(final String adId) {
        if (isNetworkAvailable()) {
            if (!adId.equalsIgnoreCase("11")) {
                if (loading) {
                    loading = false;
                    if (interstitialAd == null) {
                        y3.a_2.b(activity, adId, new n3.f_2.a_2().c(),
                                new y3.b_2() {
                                    @Override
                                    public void b(y3.a_2 ad) {

                                        interstitialAd = ad;
                                        loading = true;
                                    }

                                    @Override
                                    public void a(m_2 adError) {
                                        interstitialAd = null;
                                        // Retries with the same adId and a new request object.
                                        // loading stays false across the retry, so no other call
                                        // can start a request meanwhile.
                                        y3.a_2.b(activity, adId, new n3.f_2.a_2().c(),
                                                new y3.b_2() {
                                                    @Override
                                                    public void b(y3.a_2 ad) {
                                                        interstitialAd = ad;
                                                        loading = true;
                                                    }

                                                    @Override
                                                    public void a(m_2 adError) {
                                                        Log.e("TAG", "onAdFailedToLoad: " + adError);
                                                        interstitialAd = null;
                                                        loading = true;
                                                    }

                                                });

                                    }
                                });

                    } else {
                        // An object is already held, so no request is sent and the flag cleared
                        // just above is restored.
                        loading = true;
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as loadInterstitial, but after a failure on adId the retry uses adId2.
     * Example: adId "11" and adId2 "x" gives one request for "x" and, on failure, a second request
     * for "x". When both ids are "11", interstitialAd is set to null and loading is left as it
     * was.
     */
    public void loadInterstitialWithFallback(String adId, String adId2) {
        if (isNetworkAvailable()) {
            if (!adId.equalsIgnoreCase("11")) {
                if (loading) {
                    loading = false;
                    if (interstitialAd == null) {
                        y3.a_2.b(activity, adId, new n3.f_2.a_2().c(),
                                new y3.b_2() {
                                    @Override
                                    public void b(y3.a_2 ad) {

                                        interstitialAd = ad;
                                        loading = true;
                                    }

                                    @Override
                                    public void a(m_2 adError) {
                                        interstitialAd = null;
                                        // The retry switches to adId2 rather than repeating adId.
                                        y3.a_2.b(activity, adId2, new n3.f_2.a_2().c(),
                                                new y3.b_2() {
                                                    @Override
                                                    public void b(y3.a_2 ad) {
                                                        interstitialAd = ad;
                                                        loading = true;
                                                    }

                                                    @Override
                                                    public void a(m_2 adError) {
                                                        Log.e("TAG", "onAdFailedToLoad: " + adError);
                                                        interstitialAd = null;
                                                        loading = true;
                                                    }

                                                });

                                    }
                                });

                    } else {
                        loading = true;
                    }
                }
            } else if (!adId2.equalsIgnoreCase("11")) {
                if (loading) {
                    loading = false;
                    if (interstitialAd == null) {
                        // adId was skipped, so adId2 serves as both the first attempt and the
                        // retry.
                        y3.a_2.b(activity, adId2, new n3.f_2.a_2().c(),
                                new y3.b_2() {
                                    @Override
                                    public void b(y3.a_2 ad) {

                                        interstitialAd = ad;
                                        loading = true;
                                    }

                                    @Override
                                    public void a(m_2 adError) {
                                        interstitialAd = null;
                                        y3.a_2.b(activity, adId2, new n3.f_2.a_2().c(),
                                                new y3.b_2() {
                                                    @Override
                                                    public void b(y3.a_2 ad) {
                                                        interstitialAd = ad;
                                                        loading = true;
                                                    }

                                                    @Override
                                                    public void a(m_2 adError) {
                                                        Log.e("TAG", "onAdFailedToLoad: " + adError);
                                                        interstitialAd = null;
                                                        loading = true;
                                                    }

                                                });

                                    }
                                });

                    } else {
                        loading = true;
                    }
                }
            } else {
                // Both ids are "11": any stored object is dropped for every instance, because the
                // field is static, and no request is sent.
                interstitialAd = null;
            }
        }
    }
}
