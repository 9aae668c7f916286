/*
 * Settings screen that inflates its binding, goes full screen and wires five buttons: back,
 * language, privacy policy, rate and share. The language button sets the static
 * SplashScreenActivity.launchMode before starting LanguageActivity. That field is shared state, so
 * it must be written before the start call for the language screen to read it. Rate and share both
 * build their target from this app's package name.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.BaseLocaleActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.LanguageActivity;
import app.databinding.ActivitySettingBinding;

/**
 * Settings: change the language, read the privacy policy, rate or share the app.
 */
public class SettingActivity extends BaseLocaleActivity {
    ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Added after setContentView; it hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Back follows the normal back handling rather than jumping to a fixed screen.
        binding.back.setOnClickListener(v -> onBackPressed());
        binding.lang.setOnClickListener(this::openLanguage);
        binding.privacy.setOnClickListener(v -> startActivity(new Intent(this, PrivacyPolicy.class)));
        binding.rate.setOnClickListener(this::rateApp);
        binding.share.setOnClickListener(this::shareApp);
    }

    /**
     * launchMode 1 tells the language screen it was opened from here: it shows its back button and
     * goes on to the home screen.
     */
    private void openLanguage(View view) {
        SplashScreenActivity.launchMode = 1;
        startActivity(new Intent(this, LanguageActivity.class));
    }

    private void rateApp(View view) {
        // Opens the app's store page through a market URI built from getPackageName, so the target
        // follows this package.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    private void shareApp(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The shared text is the localized share_text followed by a store link built from the
        // package name.
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        // The chooser asks the user to pick a target app every time, with the app name as its
        // title.
        startActivity(Intent.createChooser(share, getString(R.string.app_name)));
    }
}
