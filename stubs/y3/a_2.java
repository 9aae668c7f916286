// Stand-in for the Google Mobile Ads SDK (not served by any registry here): InterstitialAd.
// b(...) = load: never delivers an ad, the callback gets no fill on the main thread.
// c = setFullScreenContentCallback, e = show.
package y3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import n3.f_2;
import n3.l_2;
import n3.m_2;

public abstract class a_2 {

    public static void b(Context context, String adUnitId, f_2 request, b_2 callback) {
        // Never loads and never calls b, whereas the SDK may deliver an ad.
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new m_2(3, "No fill.")));
    }

    public abstract void c(l_2 callback);

    public abstract void e(Activity activity);
}
