/*
 * Shows one native ad, including its media view, inside a NativeAdView taken from a container
 * passed in by the caller, and reports the outcome through NativeAdCallback. loadAd binds the
 * asset views by id, then either uses the preloadedNativeAd of an InterstitialAdManager2 or
 * requests a fresh ad with its own e_2. Either path ends in populateAdView, which writes the texts
 * and applies colours from AdConfig, falling back to resource colours when parsing or casting
 * fails. It then hides absent optional assets and signals onAdReady. Failures before binding are
 * signalled through onAdFailed.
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
import android.util.Log;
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

public class NativeAdPresenter {

    /**
     * Set by loadAd before populateAdView runs; populateAdView reads every asset view through it,
     * so calling populateAdView first would throw NullPointerException.
     */
    public NativeAdView nativeAdView;
    Context context;
    /**
     * A field rather than a local, because the success callback calls adLoader.a() after the
     * loader has been built.
     */
    private e_2 adLoader;

    public NativeAdPresenter( Context context) {
        this.context = context;

    }

    /**
     * Reads the connection from the constructor's context. Returns false when getActiveNetworkInfo
     * returns null or reports not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * No network or id "11" leads straight to onAdFailed on the caller's thread. Otherwise the
     * views are bound first so that populateAdView finds them through the getters.
     * containerShimmer must hold a view with id R.id.ad_view of type NativeAdView, or the setters
     * below fail.
     */
    public void loadAd(InterstitialAdManager2 interstitialAdManager, FrameLayout containerShimmer, String adId, Activity activity, NativeAdCallback callback) {
        if (isNetworkAvailable()) {
            if (!adId.equalsIgnoreCase("11")) {

                // Looked up on each call, so one presenter can serve a new container each time.
                nativeAdView = containerShimmer.findViewById(R.id.ad_view);


                // Unlike LiteNativeAdPresenter, this binds a media view too. The remaining views
                // must match the casts made in populateAdView: TextView, Button, ImageView,
                // RatingBar and AppCompatButton.
                nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

                y_2 videoOptions = new y_2.a_2().b(false).a();

                // Used only when a fresh loader is built; a preloaded object was requested with
                // options made in InterstitialAdManager2.
                b_2 adOptions = new b_2.a_2().h(videoOptions).a();


                // The preloaded object is not cleared here, so every call with the same manager
                // shows it again without a new request.
                if (interstitialAdManager != null && interstitialAdManager.preloadedNativeAd != null) {
                    // Use preloaded ad
                    populateAdView(activity, interstitialAdManager.preloadedNativeAd, callback);
                } else {

                    // Fallback: load fresh ad if not preloaded
                    adLoader = new e_2.a_2(context, adId)
                            .e(new c_2() {
                                @Override
                                public void e(m_2 adError) {
                                    super.e(adError);
                                    // This failure is posted to the UI thread, while the immediate
                                    // failures at the end of loadAd call onAdFailed directly.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onAdFailed();
                                        }
                                    });
                                    // Logged after the post, so the log line may appear before
                                    // onAdFailed runs.
                                    Log.d("TAG", "onAdFailedToLoad: " + adError.toString());
                                }
                            })
                            .f(adOptions)
                            .c(new com.google.android.gms.ads.nativead.a_2.c_2() {
                                @Override
                                public void a(final com.google.android.gms.ads.nativead.a_2 unifiedNativeAd) {
                                    // Populates only when adLoader.a() returns false. Otherwise
                                    // the result is ignored and the caller gets neither onAdReady
                                    // nor onAdFailed.
                                    if (!adLoader.a()) {
                                        populateAdView(activity, unifiedNativeAd, callback);
                                    }
                                }
                            })
                            .a();

                    // Sent after adLoader is assigned, because the success callback reads the
                    // field.
                    adLoader.b(new n3.f_2.a_2().c());
                }
            } else {
                // Id "11" fails without a request; the asset views have already been bound at this
                // point.
                callback.onAdFailed();
            }
        } else {
            // No connection: a held preloadedNativeAd is not shown either.
            callback.onAdFailed();
        }

    }

    /**
     * Radii come in x,y pairs running clockwise from the top-left. 20f is in raw pixels, not dp,
     * so the corner looks smaller on denser screens. Color.parseColor throws
     * IllegalArgumentException when AdConfig.nativeAdTagBg is not a valid color string.
     */
    public Drawable createTagBackground() {
        // Rounds the top-left and bottom-right corners, the others stay square.
        float radiusPx = 20f; // pixels
        // Example: at density 3 the 20 px corner is about 6.7 dp.
        float[] radii = new float[]{
                radiusPx, radiusPx, // top-left x,y
                0f, 0f,             // top-right
                radiusPx, radiusPx, // bottom-right
                0f, 0f              // bottom-left
        };

        // Passing null for inset and inner radii makes a solid shape with no hole.
        RoundRectShape shape = new RoundRectShape(radii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        // Parsed each time, so a changed AdConfig value shows in the next drawable.
        drawable.getPaint().setColor(Color.parseColor(AdConfig.nativeAdTagBg));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setAntiAlias(true);
        // setFlags overwrites every Paint flag with ANTI_ALIAS_FLAG, clearing any flag set before
        // it.
        drawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);


        return drawable;
    }

    /**
     * Same corners as createTagBackground, coloured from R.color.native_ad_tag_bg, so it needs no
     * AdConfig parse. populateAdView's final fallback calls it.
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
     * The AdConfig.nativeBgColor string is parsed on every call, and an invalid value throws
     * IllegalArgumentException.
     */
    public Drawable createButtonBackground() {
        // Rounds every corner except the top-right one.
        float radiusPx = 30f; // pixels
        // The second x,y pair is zero, so the top-right corner alone stays square. 30 px is 10 dp
        // at density 3.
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
    public void populateAdView(Activity activity, com.google.android.gms.ads.nativead.a_2 nativeAd, NativeAdCallback callback) {
        // The controller is reached through nativeAd.f(); a null result throws
        // NullPointerException before any asset text is set. The registered x_2.a_2 only calls
        // super in a().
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

        // Example: if only nativeAdTagText is invalid, the tag background is set, the next parse
        // throws, and the repeat sets the background again and throws at the same parse unless
        // AdConfig changed meanwhile. The outer catch then writes all seven style settings from
        // resources. A null view or a failed cast is a RuntimeException and takes the same route.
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
                // Starts again from the first call, so views styled before the failure are set a
                // second time. If anything throws here, the outer catch below applies the resource
                // colours.
                nativeAdView.findViewById(R.id.ad_attribution).setBackground(createTagBackground());
                ((TextView) nativeAdView.findViewById(R.id.ad_attribution)).setTextColor(Color.parseColor(AdConfig.nativeAdTagText));
                ((TextView) nativeAdView.getHeadlineView()).setTextColor(Color.parseColor(AdConfig.nativeTextColorTitle));

                ((TextView) nativeAdView.getAdvertiserView()).setTextColor(Color.parseColor(AdConfig.nativeTextColorBody));
                ((TextView) nativeAdView.getBodyView()).setTextColor(Color.parseColor(AdConfig.nativeTextColorBody));

                nativeAdView.getCallToActionView().setBackgroundColor(Color.parseColor(AdConfig.nativeButtonColor));
                ((AppCompatButton) nativeAdView.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(AdConfig.nativeButtonTextColor));
            }
        }catch (Exception e){
            // Uses only R.color values, so nothing here depends on parsing AdConfig strings.
            nativeAdView.findViewById(R.id.ad_attribution).setBackground(createTagBackgroundFromResources(activity));
            ((TextView) nativeAdView.findViewById(R.id.ad_attribution)).setTextColor(activity.getResources().getColor(R.color.native_ad_tag_text));
            ((TextView) nativeAdView.getHeadlineView()).setTextColor(activity.getResources().getColor(R.color.native_text_color_title));

            ((TextView) nativeAdView.getAdvertiserView()).setTextColor(activity.getResources().getColor(R.color.native_text_color_body));
            ((TextView) nativeAdView.getBodyView()).setTextColor(activity.getResources().getColor(R.color.native_text_color_body));

            nativeAdView.getCallToActionView().setBackgroundColor(activity.getResources().getColor(R.color.native_button_color));
            ((AppCompatButton) nativeAdView.findViewById(R.id.ad_call_to_action)).setTextColor(activity.getResources().getColor(R.color.native_button_text_color));
        }


        com.google.android.gms.ads.nativead.a_2.b_2 icon = nativeAd.e();

        // When the icon is absent the view is made INVISIBLE, so it still takes up its space in
        // the layout.
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.a());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // h() is called twice. When it is null the rating bar is hidden; otherwise its float value
        // is set before the bar is shown.
        if (nativeAd.h() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            // The advertiser colour was already set above and remains set even when the view is
            // hidden here.
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.a());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Binding happens only after all assets are written, and onAdReady fires last, so the
        // callback sees a filled view. On the preloaded path this runs on the caller's thread.
        nativeAdView.setNativeAd(nativeAd);
        callback.onAdReady();
    }

    /**
     * onAdReady comes only from the end of populateAdView. onAdFailed comes from no network, from
     * id "11", or from the loader's error callback.
     */
    public interface NativeAdCallback {
        void onAdReady();

        void onAdFailed();
    }

}
