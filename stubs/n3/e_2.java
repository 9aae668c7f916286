// Stand-in for the Google Mobile Ads SDK (not served by any registry here): AdLoader (native ads)
// and its Builder. b(AdRequest) = loadAd: no ad is delivered, the AdListener gets no fill on the
// main thread. a() = isLoading.
package n3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class e_2 {
    private final c_2 adListener;
    private boolean loading;

    private e_2(c_2 adListener) {
        this.adListener = adListener;
    }

    public boolean a() {
        return loading;
    }

    /**
     * Ignores the request and never calls the native-ad listener, whereas the SDK may deliver an
     * ad or other error codes.
     */
    public void b(f_2 request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.e(new m_2(3, "No fill."));
            }
        });
    }

    public static class a_2 {
        private final Context context;
        private final String adUnitId;
        private c_2 adListener;
        private c4.b_2 nativeAdOptions;
        private com.google.android.gms.ads.nativead.a_2.c_2 nativeAdListener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        /** forNativeAd */
        public a_2 c(com.google.android.gms.ads.nativead.a_2.c_2 listener) {
            this.nativeAdListener = listener;
            return this;
        }

        /** withAdListener */
        public a_2 e(c_2 listener) {
            this.adListener = listener;
            return this;
        }

        /** withNativeAdOptions */
        public a_2 f(c4.b_2 options) {
            this.nativeAdOptions = options;
            return this;
        }

        /** build */
        public e_2 a() {
            // Only the AdListener reaches the loader. The context, unit ID, options and native-ad
            // listener are dropped.
            return new e_2(adListener);
        }
    }
}
