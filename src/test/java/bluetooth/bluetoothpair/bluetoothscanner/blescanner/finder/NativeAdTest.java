/*
 * Checks that NativeAdPresenter and LiteNativeAdPresenter fill the ad views from the ad held in
 * InterstitialAdManager2.preloadedNativeAd and colour them from the AdConfig colour strings. Each
 * test puts a TestAd in the manager and inflates one of the two shimmer layouts. It calls loadAd
 * with that layout's flNativeAds container and then reads the views back. The callbacks set ready
 * on success and fail the test on onAdFailed. setUp gives every colour field a different value, so
 * each assertion shows which field coloured which view.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager2;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.LiteNativeAdPresenter;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.NativeAdPresenter;

import app.databinding.NativeAdShimmerAltBinding;
import app.databinding.NativeAdShimmerBinding;

import com.google.android.gms.ads.nativead.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The presenters bind the native ad that InterstitialAdManager2.preloadNativeAd keeps. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private Activity activity;
    private InterstitialAdManager2 manager;
    /**
     * Both callbacks set this flag. Tests clear it between presenters so that the first
     * presenter's success cannot pass the second check.
     */
    private boolean ready;

    /** An ad as the SDK would deliver it; null advertiser and rating stand for missing ones. */
    static class TestAd extends a_2 {
        /**
         * Each override returns a fixed value: a gives the advertiser, b, c and d give the body,
         * action and headline strings, and h gives the rating. Null values let a test leave the
         * advertiser or rating empty.
         */
        final String advertiser;
        final Double rating;
        /**
         * One drawable per ad, created once, so assertSame can prove that this exact object
         * reaches the icon view.
         */
        final Drawable icon = new ColorDrawable(Color.RED);

        TestAd(String advertiser, Double rating) {
            this.advertiser = advertiser;
            this.rating = rating;
        }

        @Override public String a() { return advertiser; }
        @Override public String b() { return "Body text"; }
        @Override public String c() { return "Install"; }
        @Override public String d() { return "Headline"; }
        @Override public Double h() { return rating; }

        /**
         * e returns an anonymous b_2 whose a gives back the same icon field.
         */
        @Override
        public b_2 e() {
            return new b_2() {
                @Override public Drawable a() { return icon; }
            };
        }
    }

    @Before
    public void setUp() {
        // A bare Activity supplies the context, inflater and resources that the presenters and
        // layouts use here.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new InterstitialAdManager2(activity);
        // The six values differ step by step, so two swapped colour fields would fail a check.
        AdConfig.nativeAdTagBg = "#112233";
        AdConfig.nativeAdTagText = "#223344";
        AdConfig.nativeTextColorTitle = "#334455";
        AdConfig.nativeTextColorBody = "#445566";
        AdConfig.nativeButtonColor = "#556677";
        AdConfig.nativeButtonTextColor = "#667788";
    }

    private NativeAdPresenter.NativeAdCallback fullCallback() {
        return new NativeAdPresenter.NativeAdCallback() {
            @Override public void onAdReady() { ready = true; }
            // Failing at once makes a presenter that rejects the ad show up as a failure, not only
            // as ready staying false.
            @Override public void onAdFailed() { fail("onAdFailed"); }
        };
    }

    private LiteNativeAdPresenter.LiteNativeAdCallback liteCallback() {
        return new LiteNativeAdPresenter.LiteNativeAdCallback() {
            @Override public void onAdReady() { ready = true; }
            @Override public void onAdFailed() { fail("onAdFailed"); }
        };
    }

    private View inflate(int layout) {
        // Inflating with a null parent is enough here, since the tests only read views and draw
        // nothing.
        return activity.getLayoutInflater().inflate(layout, null);
    }

    private static int textColor(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Shared expectations for both layouts. The attribution background is a ShapeDrawable whose
     * paint carries the tag colour. The call-to-action background is a ColorDrawable. The
     * advertiser uses the body colour, not a field of its own.
     */
    private void assertFilledAndColoured(View root, TestAd ad) {
        assertTrue(ready);
        assertEquals("Headline", ((TextView) root.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body text", ((TextView) root.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) root.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals("Acme", ((TextView) root.findViewById(R.id.ad_advertiser)).getText().toString());
        // The Double 4.5 ends up as the float rating, so a 0.01 tolerance is enough.
        assertEquals(4.5f, ((RatingBar) root.findViewById(R.id.ad_stars)).getRating(), 0.01f);
        assertSame(ad.icon, ((ImageView) root.findViewById(R.id.ad_icon)).getDrawable());
        assertEquals(Color.parseColor("#112233"),
                ((ShapeDrawable) root.findViewById(R.id.ad_attribution).getBackground()).getPaint().getColor());
        assertEquals(Color.parseColor("#223344"), textColor(root, R.id.ad_attribution));
        assertEquals(Color.parseColor("#334455"), textColor(root, R.id.ad_headline));
        assertEquals(Color.parseColor("#445566"), textColor(root, R.id.ad_body));
        assertEquals(Color.parseColor("#445566"), textColor(root, R.id.ad_advertiser));
        assertEquals(Color.parseColor("#556677"),
                ((ColorDrawable) root.findViewById(R.id.ad_call_to_action).getBackground()).getColor());
        assertEquals(Color.parseColor("#667788"), textColor(root, R.id.ad_call_to_action));
    }

    @Test
    public void bothPresentersFillAndColourThePreloadedAd() {
        TestAd ad = new TestAd("Acme", 4.5);
        // Both presenters read the same preloaded ad from the manager in turn, and each is given
        // the unit name "unit".
        manager.preloadedNativeAd = ad;

        NativeAdShimmerBinding language = NativeAdShimmerBinding.bind(inflate(R.layout.native_ad_shimmer));
        new NativeAdPresenter(activity).loadAd(manager, language.nativeView1.flNativeAds, "unit", activity, fullCallback());
        assertFilledAndColoured(language.getRoot(), ad);

        ready = false;
        NativeAdShimmerAltBinding home = NativeAdShimmerAltBinding.bind(inflate(R.layout.native_ad_shimmer_alt));
        new LiteNativeAdPresenter(activity).loadAd(manager, home.nativeView1.flNativeAds, "unit", activity, liteCallback());
        assertFilledAndColoured(home.getRoot(), ad);
    }

    @Test
    public void noRatingAndNoAdvertiserHideThoseViews() {
        // With a null advertiser and rating, both views become INVISIBLE and keep their space,
        // while the icon stays VISIBLE.
        manager.preloadedNativeAd = new TestAd(null, null);
        NativeAdShimmerAltBinding home = NativeAdShimmerAltBinding.bind(inflate(R.layout.native_ad_shimmer_alt));
        new LiteNativeAdPresenter(activity).loadAd(manager, home.nativeView1.flNativeAds, "unit", activity, liteCallback());
        assertTrue(ready);
        assertEquals(View.INVISIBLE, home.nativeView1.adStars.getVisibility());
        assertEquals(View.INVISIBLE, home.nativeView1.adAdvertiser.getVisibility());
        assertEquals(View.VISIBLE, home.nativeView1.adIcon.getVisibility());
    }

    @Test
    public void aMalformedConfigColourFallsBackToTheResourceColours() {
        // Color.parseColor takes #RRGGBB or #AARRGGBB, not the three-digit form.
        AdConfig.nativeButtonColor = "#FFF";
        // Color.parseColor throws IllegalArgumentException on "#FFF". Both presenters still report
        // ready and use the R.color.native_button_color value for the call-to-action background.
        manager.preloadedNativeAd = new TestAd("Acme", 4.5);
        int resourceColour = activity.getResources().getColor(R.color.native_button_color);

        NativeAdShimmerBinding language = NativeAdShimmerBinding.bind(inflate(R.layout.native_ad_shimmer));
        new NativeAdPresenter(activity).loadAd(manager, language.nativeView1.flNativeAds, "unit", activity, fullCallback());
        assertTrue(ready);
        assertEquals(resourceColour, ((ColorDrawable) language.getRoot().findViewById(R.id.ad_call_to_action).getBackground()).getColor());

        ready = false;
        NativeAdShimmerAltBinding home = NativeAdShimmerAltBinding.bind(inflate(R.layout.native_ad_shimmer_alt));
        new LiteNativeAdPresenter(activity).loadAd(manager, home.nativeView1.flNativeAds, "unit", activity, liteCallback());
        assertTrue(ready);
        assertEquals(resourceColour, ((ColorDrawable) home.getRoot().findViewById(R.id.ad_call_to_action).getBackground()).getColor());
    }
}
