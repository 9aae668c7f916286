// Stand-in for the Google Mobile Ads SDK (not served by any registry here): MediaContent, what
// NativeAd.f() returns; the presenters only ask it for its VideoController.
package com.google.android.gms.ads;

import n3.x_2;

public interface MediaContent {
    x_2 getVideoController();
}
