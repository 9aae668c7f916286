/*
 * Makes every subclass run in the language saved in LanguagePrefs rather than the system one.
 * attachBaseContext wraps the base context in a configuration carrying that locale.
 * onConfigurationChanged puts the locale back onto each incoming configuration, so a system change
 * doesn't replace it.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import preferences.LanguagePrefs;

import java.util.Locale;

public abstract class BaseLocaleActivity extends AppCompatActivity {

    private String loadSavedLanguage(Context context) {
        LanguagePrefs.init(context);
        return LanguagePrefs.getLanguage();
    }


    /**
     * Returns a new context and leaves ctx as it was, so the locale applies only where the result
     * is used. Locale.setDefault also changes the default for the whole process.
     */
    static Context applyLocale(Context ctx, String code) {
        Locale newLocale = new Locale(code);
        Locale.setDefault(newLocale);

        Configuration config = new Configuration();
        config.setLocale(newLocale);

        return ctx.createConfigurationContext(config);
    }

    @Override
    protected void attachBaseContext(Context base) {
        String code = loadSavedLanguage(base);
        Context updatedContext = applyLocale(base, code);
        super.attachBaseContext(updatedContext);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

        String code = loadSavedLanguage(getBaseContext());
        Locale newLocale = new Locale(code);
        Locale.setDefault(newLocale);
        Configuration config = new Configuration(newConfig);
        config.setLocale(newLocale);

        super.onConfigurationChanged(config);

    }
}
