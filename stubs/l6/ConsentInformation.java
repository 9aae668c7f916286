// Stand-in for the UMP consent SDK (not served by any registry here): ConsentInformation
// (a() = canRequestAds, b(...) = requestConsentInfoUpdate) and its update listeners.
package l6;

import android.app.Activity;

public interface ConsentInformation {
    boolean a();

    void b(Activity activity, ConsentRequestParameters params,
           ConsentInfoUpdateSuccessListener onSuccess, ConsentInfoUpdateFailureListener onFailure);

    interface ConsentInfoUpdateSuccessListener {
        void a();
    }

    interface ConsentInfoUpdateFailureListener {
        void a(FormError error);
    }
}
