/*
 * Fills a NativeAdView found inside a container passed in by the caller with one native ad, and
 * reports the outcome through LiteNativeAdCallback. loadAd checks the network and the id, and
 * binds the asset views by id. It then either uses the preloadedNativeAd held by an
 * InterstitialAdManager2 or builds an e_2 to request a fresh one. Both paths end in
 * populateAdView, which sets the texts, applies colours from AdConfig with resource colours as the
 * last resort, hides missing optional assets and finally calls onAdReady. No media view is bound
 * here.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import c4.b_2;

import com.google.android.gms.ads.nativead.NativeAdView;

import n3.c_2;
import n3.e_2;
import n3.m_2;
import n3.x_2;
import n3.y_2;

public class LiteNativeAdPresenter {

    /**
     * Assigned by every loadAd call that passes the network and id checks. populateAdView reads
     * it, so populateAdView must not run before loadAd has set it.
     */
    public NativeAdView nativeAdView;
    Context context;
    /**
     * Kept in a field because the success callback reads its a() result.
     */
    private e_2 adLoader;

    public LiteNativeAdPresenter(Context context) {
        this.context = context;

    }

    /**
     * Uses the context given to the constructor, not the Activity passed to loadAd. Returns false
     * when there is no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * With no network or id "11", onAdFailed is called at once on the caller's thread and the
     * views are left alone. Otherwise the asset views are bound first, because populateAdView
     * reaches them through nativeAdView's getters. containerShimmer must contain an R.id.ad_view
     * view, or the setter calls below throw NullPointerException.
     */
    public void loadAd(InterstitialAdManager2 interstitialAdManager, FrameLayout containerShimmer, String adId, Activity activity, LiteNativeAdCallback callback) {
        if (isNetworkAvailable()) {
            if (!adId.equalsIgnoreCase("11")) {

                // Looked up again on every call, so the presenter works on whichever container was
                // passed last.
                nativeAdView = containerShimmer.findViewById(R.id.ad_view);


                // Each setter binds one child of the ad view found by id. populateAdView later
                // casts these views to TextView, Button, ImageView, RatingBar and AppCompatButton,
                // so the layout types must fit those casts.
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

                // Only the fresh-loader branch uses these options; a preloaded object was
                // requested with options built in InterstitialAdManager2.
                y_2 videoOptions = new y_2.a_2().b(false).a();

                b_2 adOptions = new b_2.a_2().h(videoOptions).a();

                // The manager's preloadedNativeAd is bound without being cleared, so repeated calls bind
                // the same object.
                if (interstitialAdManager != null && interstitialAdManager.preloadedNativeAd != null) {
                    populateAdView(activity, interstitialAdManager.preloadedNativeAd, callback);
                }
                else {
                    // Fallback: load fresh ad if not preloaded
                    adLoader = new e_2.a_2(context, adId)
                            .e(new c_2() {
                                @Override
                                public void e(m_2 adError) {
                                    super.e(adError);
                                    // In this branch onAdFailed is posted to the UI thread, while
                                    // the other failure paths call it directly.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onAdFailed();
                                        }
                                    });

                                }
                            })
                            .f(adOptions)
                            .c(new com.google.android.gms.ads.nativead.a_2.c_2() {
                                @Override
                                public void a(final com.google.android.gms.ads.nativead.a_2 unifiedNativeAd) {
                                    // The ad is shown only when adLoader.a() returns false;
                                    // otherwise neither callback method runs for this request.
                                    if (!adLoader.a()) {
                                        populateAdView(activity, unifiedNativeAd, callback);
                                    }
                                }
                            })
                            .a();

                    // Sent only after adLoader is assigned, because the success callback reads
                    // that field.
                    adLoader.b(new n3.f_2.a_2().c());
                }
            } else {
                // Id "11" is reported as failed without a request, although the asset views were
                // already bound above.
                callback.onAdFailed();
            }
        } else {
            // With no connection a held preloadedNativeAd is not used either; the call fails at
            // once.
            callback.onAdFailed();
        }

    }

    /**
     * Radii are x,y pairs clockwise from the top-left, in raw pixels. An invalid
     * AdConfig.nativeAdTagBg makes Color.parseColor throw IllegalArgumentException.
     */
    public Drawable createTagBackground() {
        // Rounds the top-left and bottom-right corners, the others stay square.
        float radiusPx = 20f; // pixels
        // On a screen of density 2, a 20 px radius shows as a 10 dp corner.
        float[] radii = new float[]{
                radiusPx, radiusPx, // top-left x,y
                0f, 0f,             // top-right
                radiusPx, radiusPx, // bottom-right
                0f, 0f              // bottom-left
        };

        // Null inset and inner radii give a solid filled shape rather than a ring.
        RoundRectShape shape = new RoundRectShape(radii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        // Parsed on every call, so a changed AdConfig value shows up in the next drawable.
        drawable.getPaint().setColor(Color.parseColor(AdConfig.nativeAdTagBg));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setAntiAlias(true);
        // setFlags replaces every Paint flag with ANTI_ALIAS_FLAG alone, so a flag set earlier is
        // cleared.
        drawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);


        return drawable;
    }

    /**
     * Same shape as createTagBackground, but the colour comes from R.color.native_ad_tag_bg, so no
     * AdConfig string is parsed. populateAdView's last fallback uses it.
     */
    public Drawable createTagBackgroundFromResources(Activity activity) {
        // Rounds the top-left and bottom-right corners, the others stay square.
        float radiusPx = 20f; // pixels
        float[] radii = new float[]{
                radiusPx, radiusPx, // top-left x,y
                0f, 0f,             // top-right
                radiusPx, radiusPx, // bottom-right
                0f, 0f              // bottom-left
        };

        RoundRectShape shape = new RoundRectShape(radii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(activity.getResources().getColor(R.color.native_ad_tag_bg));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);


        return drawable;
    }


    /**
     * An invalid AdConfig.nativeBgColor throws IllegalArgumentException on every call.
     */
    public Drawable createButtonBackground() {
        // Rounds every corner except the top-right one.
        float radiusPx = 30f; // pixels
        // Only the second pair is zero, so only the top-right corner is square. 30 px is 15 dp on
        // a density-2 screen.
        float[] radii = new float[]{
                radiusPx, radiusPx, // top-left x,y
                0f, 0f,             // top-right
                radiusPx, radiusPx, // bottom-right
                radiusPx, radiusPx              // bottom-left
        };

        RoundRectShape shape = new RoundRectShape(radii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(Color.parseColor(AdConfig.nativeBgColor));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        return drawable;
    }

    /**
     * Fills the native ad view with the assets of the given ad and reports it as ready.
     *
     * @param nativeAd the object containing the ad's assets
     */
    public void populateAdView(Activity activity, com.google.android.gms.ads.nativead.a_2 nativeAd, LiteNativeAdCallback callback) {
        // Reads a video controller through nativeAd.f() and registers an x_2.a_2 whose a() only
        // calls super. A null from f() throws NullPointerException before any text is set.
        x_2 videoController = nativeAd.f().getVideoController();

        videoController.a(new x_2.a_2() {
            @Override
            public void a() {
                super.a();
            }
        });

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.b());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.c());

        // Example: with only nativeButtonColor invalid, the first five style calls succeed and
        // parsing it throws. The repeat throws at the same point unless AdConfig changed in
        // between, and the outer catch then overwrites all seven style settings with resource
        // colours. A failed cast or a missing view also counts, since both are RuntimeExceptions.
        try {
            try {
                nativeAdView.findViewById(R.id.ad_attribution).setBackground(createTagBackground());
                ((TextView) nativeAdView.findViewById(R.id.ad_attribution)).setTextColor(Color.parseColor(AdConfig.nativeAdTagText));
                ((TextView) nativeAdView.getHeadlineView()).setTextColor(Color.parseColor(AdConfig.nativeTextColorTitle));

                ((TextView) nativeAdView.getAdvertiserView()).setTextColor(Color.parseColor(AdConfig.nativeTextColorBody));
                ((TextView) nativeAdView.getBodyView()).setTextColor(Color.parseColor(AdConfig.nativeTextColorBody));

                nativeAdView.getCallToActionView().setBackgroundColor(Color.parseColor(AdConfig.nativeButtonColor));
                ((AppCompatButton) nativeAdView.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(AdConfig.nativeButtonTextColor));

            } catch (RuntimeException e) {
                // Reapplies every style from the start. A second throw here goes on to the
                // resource colours below.
                nativeAdView.findViewById(R.id.ad_attribution).setBackground(createTagBackground());
                ((TextView) nativeAdView.findViewById(R.id.ad_attribution)).setTextColor(Color.parseColor(AdConfig.nativeAdTagText));
                ((TextView) nativeAdView.getHeadlineView()).setTextColor(Color.parseColor(AdConfig.nativeTextColorTitle));

                ((TextView) nativeAdView.getAdvertiserView()).setTextColor(Color.parseColor(AdConfig.nativeTextColorBody));
                ((TextView) nativeAdView.getBodyView()).setTextColor(Color.parseColor(AdConfig.nativeTextColorBody));

                nativeAdView.getCallToActionView().setBackgroundColor(Color.parseColor(AdConfig.nativeButtonColor));
                ((AppCompatButton) nativeAdView.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(AdConfig.nativeButtonTextColor));
            }
        } catch (Exception e) {
            // Sets the same seven properties as the tries above, but reads them from R.color
            // values, so nothing here depends on AdConfig strings.
            nativeAdView.findViewById(R.id.ad_attribution).setBackground(createTagBackgroundFromResources(activity));
            ((TextView) nativeAdView.findViewById(R.id.ad_attribution)).setTextColor(activity.getResources().getColor(R.color.native_ad_tag_text));
            ((TextView) nativeAdView.getHeadlineView()).setTextColor(activity.getResources().getColor(R.color.native_text_color_title));

            ((TextView) nativeAdView.getAdvertiserView()).setTextColor(activity.getResources().getColor(R.color.native_text_color_body));
            ((TextView) nativeAdView.getBodyView()).setTextColor(activity.getResources().getColor(R.color.native_text_color_body));

            nativeAdView.getCallToActionView().setBackgroundColor(activity.getResources().getColor(R.color.native_button_color));
            ((AppCompatButton) nativeAdView.findViewById(R.id.ad_call_to_action)).setTextColor(activity.getResources().getColor(R.color.native_button_text_color));
        }

        com.google.android.gms.ads.nativead.a_2.b_2 icon = nativeAd.e();

        // A missing icon is made INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.a());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // h() is read twice. When it is null the rating bar is hidden; otherwise its float value
        // is set before the bar is shown.
        if (nativeAd.h() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            // The text colour applied to the advertiser view above still holds when it is hidden
            // here.
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.a());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // The ad is bound to the view only after every asset is filled, and onAdReady comes last,
        // so the callback sees a complete view. On the preloaded path this all runs on the thread
        // that called loadAd.
        nativeAdView.setNativeAd(nativeAd);
        callback.onAdReady();
    }

    /**
     * onAdReady is called only at the end of populateAdView. onAdFailed is called when there is no
     * network, when the id is "11", or from the loader's error callback.
     */
    public interface LiteNativeAdCallback {
        void onAdReady();

        void onAdFailed();
    }

}
