// Stand-in for the Google Mobile Ads SDK (not served by any registry here): AppOpenAd and its
// AppOpenAdLoadCallback (a_3: a = failed to load, b = loaded). c(...) = load: never delivers an
// ad, the callback gets no fill on the main thread. d = setFullScreenContentCallback, e = show.
package p3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import n3.f_2;
import n3.l_2;
import n3.m_2;

public abstract class a_2 {

    public static void c(Context context, String adUnitId, f_2 request, a_3 callback) {
        // Ignores every argument, whereas the SDK may load an ad and deliver it through b.
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new m_2(3, "No fill.")));
    }

    public abstract void d(l_2 callback);

    public abstract void e(Activity activity);

    public abstract static class a_3 {
        public void a(m_2 error) {
        }

        public void b(a_2 ad) {
        }
    }
}
