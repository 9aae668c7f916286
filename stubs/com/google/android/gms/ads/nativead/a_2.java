// Stand-in for the Google Mobile Ads SDK (not served by any registry here): NativeAd, with its
// Image (b_2, a() = getDrawable) and OnNativeAdLoadedListener (c_2). The stand-in never delivers
// one; tests subclass it to hand an ad to the presenters' populateAdView.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

import n3.x_2;

public abstract class a_2 {
    private final x_2 videoController = new x_2();

    /** Advertiser, or null. */
    public abstract String a();

    /** Body text. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Icon, or null. */
    public abstract b_2 e();

    /** Media content; by default one with a plain VideoController. */
    public MediaContent f() {
        return () -> videoController;
    }

    /** Star rating, or null. */
    public abstract Double h();

    public abstract static class b_2 {
        public abstract Drawable a();
    }

    public interface c_2 {
        void a(a_2 ad);
    }
}
