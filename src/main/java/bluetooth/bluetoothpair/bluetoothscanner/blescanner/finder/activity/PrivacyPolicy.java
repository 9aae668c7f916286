/*
 * Full-screen page that shows the bundled privacy.html asset in a WebView, with a back button that
 * acts like the system back press.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.BaseLocaleActivity;
import app.databinding.ActivityPrivacyPolicyBinding;

public class PrivacyPolicy extends BaseLocaleActivity {
    ActivityPrivacyPolicyBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupListeners();
        // Load the HTML file from assets
        binding.webView.loadUrl("file:///android_asset/privacy.html");
    }
    /**
     * Routes the toolbar button through onBackPressed, so it matches the system back key.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    public void setupListeners() {
        binding.back.setOnClickListener(this::onBackClicked);
    }
}
