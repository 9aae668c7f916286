/*
 * Static readers over the private "alert_settings" preferences file; each call opens the file
 * afresh, so a value written elsewhere is seen on the next read with no cache to reset.
 */
package model;

import android.content.Context;

/**
 * Whether the distance screen beeps and vibrates when the device is near. Both are on until
 * switched off in the "alert_settings" preferences.
 */
public final class AlertSettings {
    private AlertSettings() {
    }

    public static boolean isSoundEnabled(Context context) {
        return context.getSharedPreferences("alert_settings", Context.MODE_PRIVATE).getBoolean("sound", true);
    }

    public static boolean isVibrationEnabled(Context context) {
        return context.getSharedPreferences("alert_settings", Context.MODE_PRIVATE).getBoolean("vibration", true);
    }
}
