/*
 * Loads one banner into a FrameLayout supplied by the caller and reports the outcome through
 * BannerAdListener. loadBanner first checks connectivity and the ad unit id, and calls onAdFailed
 * at once if either check fails. Otherwise it builds an n3.i_2 view and adds it to the container.
 * It sizes the view to the screen width in dp with buildAdSize, attaches a c_2 listener that maps
 * e() to onAdFailed and i() to onAdLoaded, and then calls b with a new request.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import n3.c_2;
import n3.m_2;

public class BannerAdLoader {

    Context context;
    n3.i_2 adView;
    private FrameLayout adContainer;

    public BannerAdLoader(Context context) {

        this.context = context;

    }

    public interface BannerAdListener {
        public void onAdLoaded();

        public void onAdFailed();
    }

    public void loadBanner(FrameLayout frameLayout, String adUnitId, final Activity activity, final BannerAdListener bannerAdListener) {
        if (isNetworkAvailable()) {
            // "11" marks an ad unit that is switched off
            if (adUnitId != null && !adUnitId.equalsIgnoreCase("11")) {
                adContainer = frameLayout;
                // A new view is built and added to the container on each call, so calling again
                // with the same FrameLayout adds another view.
                adView = new n3.i_2(context);
                adView.setAdUnitId(adUnitId);
                adContainer.addView(adView);
                n3.g_2 adSize = buildAdSize(activity);
                adView.setAdSize(adSize);
                adView.setAdListener(new c_2() {
                    @Override
                    public void e(m_2 loadAdError) {
                        super.e(loadAdError);
                        // Failure is posted to the activity's UI thread, but i() calls onAdLoaded
                        // directly on whichever thread delivers it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bannerAdListener.onAdFailed();
                            }
                        });
                    }

                    @Override
                    public void h() {
                        super.h();
                    }

                    @Override
                    public void i() {
                        super.i();
                        bannerAdListener.onAdLoaded();
                    }

                    @Override
                    public void m() {
                        super.m();
                    }

                    @Override
                    public void d() {
                        super.d();
                    }

                    @Override
                    public void P() {
                        super.P();
                    }
                });
                // The request goes out last, after the unit id, size and listener are set on the
                // view.
                adView.b(new n3.f_2.a_2().c());
            } else {
                bannerAdListener.onAdFailed();
            }
        } else {
            bannerAdListener.onAdFailed();
        }

    }

    /**
     * Converts the display width from pixels to dp and truncates it. For example, 1080 px at
     * density 2.625 gives 411.4, cast down to 411, which is passed to n3.g_2.a with the context.
     */
    private n3.g_2 buildAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return n3.g_2.a(context, adWidth);
    }

    /**
     * Returns false when getActiveNetworkInfo returns null or the network is not connected, and
     * loadBanner then reports failure without building a view.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

}
