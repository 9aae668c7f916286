// Stand-in for the UMP consent SDK (not served by any registry here): UserMessagingPlatform.
// a(Context) = getConsentInformation: the update succeeds, and ads may be requested unless a test
// sets canRequestAds to false (consent that allows no ads).
// b(Activity, listener) = loadAndShowConsentFormIfRequired: no form, called back with null.
// Callbacks are posted to the main thread.
package l6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    public static boolean canRequestAds = true;

    private static final ConsentInformation CONSENT = new ConsentInformation() {
        @Override
        public boolean a() {
            return canRequestAds;
        }

        @Override
        public void b(Activity activity, ConsentRequestParameters params,
                      ConsentInfoUpdateSuccessListener onSuccess,
                      ConsentInfoUpdateFailureListener onFailure) {
            // Always succeeds and ignores params and onFailure, whereas the SDK contacts its
            // server and may report a FormError.
            new Handler(Looper.getMainLooper()).post(onSuccess::a);
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation a(Context context) {
        return CONSENT;
    }

    public static void b(Activity activity, OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null));
    }
}
