// Stand-in for the Google Mobile Ads SDK (not served by any registry here): AdView (banner).
// A plain FrameLayout; b(AdRequest) = loadAd, which always reports no fill on the main thread.
package n3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private String adUnitId;
    private g_2 adSize;
    private c_2 adListener;

    public i_2(Context context) {
        super(context);
    }

    public i_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request, unit ID and size and never loads, whereas the SDK fetches and shows a
     * banner.
     */
    public void b(f_2 request) {
        final c_2 listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.e(new m_2(3, "No fill.")));
        }
    }
}
