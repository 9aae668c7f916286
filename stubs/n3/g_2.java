// Stand-in for the Google Mobile Ads SDK (not served by any registry here): AdSize; a(Context,
// width) is the anchored adaptive banner size for a width in dp.
package n3;

import android.content.Context;

public class g_2 {
    private final int width;
    private final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static g_2 a(Context context, int width) {
        // The height is always 50 here, whereas the SDK picks it per device.
        return new g_2(width, 50);
    }
}
