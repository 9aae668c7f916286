/*
 * Language picker that lists eighteen languages in a single-column RecyclerView and remembers the
 * row the user taps. On Done it saves that language to LanguagePrefs, marks setup complete and
 * moves on to MainActivity2 or InformationActivity, depending on SplashScreenActivity.launchMode.
 * The saved code is what BaseLocaleActivity reads when the next activity attaches, which is how
 * the choice takes effect. A native ad loads into a shimmer placeholder, and the "exit" extra
 * turns back presses into a press-twice-to-exit gesture.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager2;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.NativeAdPresenter;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.InformationActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity2;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.SplashScreenActivity;
import app.databinding.ActivityMainNewBinding;
import preferences.LanguageItem;
import preferences.LanguagePrefs;
import util.ViewSizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the adapter's listener is how row taps reach onLanguageSelected.
 */
public class LanguageActivity extends BaseLocaleActivity implements LanguageAdapter.LanguageSelectListener {
    RecyclerView recyclerView;
    ImageView backButton;
    RelativeLayout actionBar;
    LanguageAdapter adapter;
    List<LanguageItem> languages = new ArrayList<>();
    Context context = this;
    ActivityMainNewBinding binding;
    ImageView doneButton;
    boolean fromMain = false;
    int sourceId = -1;
    String[] permissions = {Manifest.permission.RECORD_AUDIO,};

    /**
     * Null until a row is tapped; Done saves it only when set.
     */
    private LanguageItem selectedLanguage = null;
    /**
     * Elapsed-realtime of the last back press that showed the exit toast; 0 means there has been
     * none yet.
     */
    private long lastBackTime;
    /**
     * Set from the "exit" extra. When false, back simply finishes this screen.
     */
    boolean exitOnBack;

    /**
     * Entries appear in this order, and each starts unselected. The code is what gets saved and
     * later passed to new Locale; "in" is the older code for Indonesian that Java's Locale has
     * traditionally used.
     */
    private void buildLanguageList() {
        languages.add(new LanguageItem("en", "English (Default)", false, R.drawable.english_back));
        languages.add(new LanguageItem("es", "Spanish (Español)", false, R.drawable.spanish_back));
        languages.add(new LanguageItem("pt", "Portuguese (Português)", false, R.drawable.portugese_back));
        languages.add(new LanguageItem("hi", "Hindi (हिंदी)", false, R.drawable.hindi_back));
        languages.add(new LanguageItem("fr", "French (Français)", false, R.drawable.french));
        languages.add(new LanguageItem("de", "German (Deutsch)", false, R.drawable.german));
        languages.add(new LanguageItem("pa", "Punjabi (ਪੰਜਾਬੀ)", false, R.drawable.punjabi));
        languages.add(new LanguageItem("ru", "Russian (Русский)", false, R.drawable.russian));
        languages.add(new LanguageItem("in", "Indonesia (Indonesia)", false, R.drawable.indonesian));
        languages.add(new LanguageItem("ja", "Japanese (日本語)", false, R.drawable.japanese));
        languages.add(new LanguageItem("ar", "Arabic (عربي)", false, R.drawable.arabic));
        languages.add(new LanguageItem("zh", "Chinese (中国人)", false, R.drawable.chinese));
        languages.add(new LanguageItem("nl", "Dutch (Nederlands)", false, R.drawable.dutch));
        languages.add(new LanguageItem("it", "Italian (Italiana)", false, R.drawable.italian));
        languages.add(new LanguageItem("ko", "Korean (한국인)", false, R.drawable.korean));
        languages.add(new LanguageItem("th", "Thai (แบบไทย)", false, R.drawable.thai));
        languages.add(new LanguageItem("tr", "Turkish (Türkçe)", false, R.drawable.turkish));
        languages.add(new LanguageItem("vi", "Vietnamese (Tiếng Việt)", false, R.drawable.viethnamese));
    }

    private void onDoneClick(View view) {
        startActivity(new Intent(this, MainActivity.class));
        LanguageItem selected = selectedLanguage;

        // With a row chosen, its name and code are saved and setup is marked complete before the
        // next screen opens.
        if (selected != null) {
            LanguagePrefs.init(this);

            applyLocale(this, selected.code);

            // Save language and mark setup complete
            LanguagePrefs.setLanguageName(selected.name);
            // This code is read by BaseLocaleActivity.attachBaseContext, so the activity started
            // next opens in the chosen language.
            LanguagePrefs.saveLanguage(selected.code);
            LanguagePrefs.setSetupComplete(true);

            // launchMode 1 leads to MainActivity2; any other value leads to InformationActivity.
            if (SplashScreenActivity.launchMode == 1)
                startActivity(new Intent(this, MainActivity2.class));
            else
                startActivity(new Intent(this, InformationActivity.class));
            finish();

        } else {
            // With no row tapped, setup is still marked complete and the language already in
            // effect is kept.
            LanguagePrefs.init(this);
            LanguagePrefs.setSetupComplete(true);

            LanguagePrefs.saveLanguage(LanguagePrefs.getLanguage()); // save existing/default

            if (SplashScreenActivity.launchMode == 1)
                startActivity(new Intent(this, MainActivity2.class));
            else
                startActivity(new Intent(this, InformationActivity.class));
            finish();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setupAdapter() {
        adapter = new LanguageAdapter(languages, context, this);
        recyclerView.setAdapter(adapter);
    }

    public void initViews() {
        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(this::onDoneClick);
    }

    @Override
    public void onLanguageSelected(LanguageItem language) {
        selectedLanguage = language;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Example: a first press at 10000 ms stores the time and shows the toast. A second press
        // at 12000 ms is 2000 ms later, under 3000, so finishAffinity closes the task's
        // activities. A second press at 14000 ms is too late, so the time is reset and the toast
        // shows again.
        if (exitOnBack) {
            if (lastBackTime == 0) {
                lastBackTime = SystemClock.elapsedRealtime();
                Toast.makeText(context, R.string.Click_again_to_exit, Toast.LENGTH_SHORT).show();
            } else if (SystemClock.elapsedRealtime() - lastBackTime < 3000) {
                finishAffinity();
            } else {
                lastBackTime = SystemClock.elapsedRealtime();
                Toast.makeText(context, R.string.Click_again_to_exit, Toast.LENGTH_SHORT).show();
            }
        } else {
            finish();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initViews looks up the Done button, so it has to run after setContentView.
        initViews();
        fromMain = getIntent().getBooleanExtra("isMain", false);
        sourceId = getIntent().getIntExtra("from", -1);

        exitOnBack = getIntent().getBooleanExtra("exit", false);

        // The manager is stored in the static AdConfig.primaryAdManager, where other classes can
        // reach it, and the language-screen native ad starts preloading at once.
        AdConfig.primaryAdManager = new InterstitialAdManager2(this);
        AdConfig.primaryAdManager.preloadNativeAd(AdConfig.nativeLanguage);


            // The ad block is shown with a running shimmer until loadAd reports back. On ready the
            // ad is shown and the shimmer hidden; on failure the whole ad block is hidden.
            NativeAdPresenter presenter = new NativeAdPresenter(this);

            binding.mainNative.constraintAds.setBackground(
                    presenter.createButtonBackground());
            binding.mainNative.getRoot().setVisibility(View.VISIBLE);
            binding.mainNative.shimmerEffect.startShimmer();

            presenter.loadAd(
                    AdConfig.primaryAdManager,
                    binding.mainNative.nativeView1.flNativeAds,
                    AdConfig.nativeLanguage,
                    this,
                    new NativeAdPresenter.NativeAdCallback() {

                        @Override
                        public void onAdReady() {
                            binding.mainNative.nativeView1.flNativeAds.setVisibility(View.VISIBLE);
                            binding.mainNative.shimmerEffect.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdFailed() {
                            binding.mainNative.getRoot().setVisibility(View.GONE);                        }
                    });



        recyclerView = findViewById(R.id.recyclerView);
        backButton = findViewById(R.id.back);
        actionBar = findViewById(R.id.action_bar_select_language);

        // A grid with one column lays the languages out as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The back button is made visible only when launchMode is 1.
        if (SplashScreenActivity.launchMode == 1) {
            backButton.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The list has to be filled before setupAdapter hands it to LanguageAdapter.
        buildLanguageList();
        setupAdapter();


        // ViewSizer is initialised with this activity before the action bar, Done and back buttons
        // are given their sizes.
        ViewSizer.init(this);
        ViewSizer.setSize(actionBar, 1080, 150, true);
        ViewSizer.setSize(doneButton, 90, 90, true);
        ViewSizer.setSize(backButton, 70, 70, true);
    }
}
