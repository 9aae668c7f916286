/*
 * Static wrapper over the "language" preferences file: init stores the SharedPreferences in a
 * static field, and each setter writes one key with apply, which updates memory at once and writes
 * to disk in the background.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved language, its name and whether setup is complete. init must run before the other
 * calls.
 */
public final class LanguagePrefs {
    /**
     * Null until init runs; any getter or setter called before that throws NullPointerException.
     */
    private static SharedPreferences prefs;

    private LanguagePrefs() {
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    /**
     * The saved locale code, "en" until one is saved.
     */
    public static String getLanguage() {
        return prefs.getString("code", "en");
    }

    public static void saveLanguage(String code) {
        prefs.edit().putString("code", code).apply();
    }

    public static void setLanguageName(String name) {
        prefs.edit().putString("name", name).apply();
    }

    public static void setSetupComplete(boolean complete) {
        prefs.edit().putBoolean("setup_complete", complete).apply();
    }
}
