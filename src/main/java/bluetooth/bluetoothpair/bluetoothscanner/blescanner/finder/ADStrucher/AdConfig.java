/*
 * Process-wide ad settings held in public static fields, read and written without synchronization.
 * AdManager.loadConfig overwrites most of them, first from SharedPreferences and then from the
 * remote config, and saves them back, so readers should use them after it has run.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher;

public class AdConfig {


    // Interstitial managers


    public static InterstitialAdManager2 primaryAdManager;
    public static InterstitialAdManager2 secondaryAdManager;
    public static InterstitialAdManager2 tertiaryAdManager;



    // Native ad settings




    public static String nativeMain2 = "11";
    public static String nativeLanguage = "11";

    /**
     * These colour initialisers apply only until loadConfig runs, which uses its own fallbacks,
     * e.g. #e6fefb for the background.
     */
    public static String nativeBgColor = "#1E1E1E";
    public static String  nativeTextColorTitle = "#ffffff";
    public static String nativeTextColorBody = "#ffffff";

    public static String nativeTextColorAppName = "#ffffff";
    public static String nativeButtonColor = "#53A6D7";
    public static String nativeButtonTextColor = "#ffffff";


    public static String nativeAdTagBg = "#53A6D7";
    public static String nativeAdTagText = "#ffffff";



    public static String adsLoadingFlag = "1";
    public static String pairedListAdapterAdFlagOnline = "1";
    public static String main2AdFlagOnline = "1";
    public static String scanFragmentAdFlagOnline = "1";

    public static String fullscreenPreload = "11";
    public static String fullSplash = "11";

    public static String fullscreenScanFragment = "11";
    public static String fullscreenPairedListAdapter = "11";
    public static String fullscreenMain2 = "11";


    // Banner settings
    public static String bannerFavourite = "11";
    public static String bannerHistory = "11";
    public static String bannerPairedDevice = "11";
    public static String bannerDeviceDetail = "11";




    // App open

    public static String appOpen = "11";

    /**
     * startAds skips the countdown when this equals "11", ignoring case.
     */
    public static String appOpenSplash = "11";


    public static String pubId = "11";
    /**
     * Countdown length in seconds: 30 gives a 30,000 ms timer that ticks every second.
     */
    public static long timeoutSeconds =   30;

}
