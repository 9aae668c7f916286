/*
 * Static layout scaler: init caches the display's pixel size once, and setSize rewrites a view's
 * existing layout params from design pixels to screen pixels.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views from a 1080 x 1920 px design to the screen. init must run before setSize.
 */
public final class ViewSizer {
    private static int screenWidth;
    private static int screenHeight;

    private ViewSizer() {
    }

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * The width scales with the screen width. With byWidth the height does too, which keeps the
     * design's proportions; otherwise it scales with the screen height.
     */
    public static void setSize(View view, int width, int height, boolean byWidth) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Multiplies before dividing so integer division does not drop the fraction early; on a
        // 720 px wide screen a 540 px design width becomes 720 * 540 / 1080 = 360.
        params.width = screenWidth * width / 1080;
        params.height = byWidth ? screenWidth * height / 1080 : screenHeight * height / 1920;
        view.setLayoutParams(params);
    }
}
