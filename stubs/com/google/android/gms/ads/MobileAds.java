// Stand-in for the Google Mobile Ads SDK (not served by any registry here): MobileAds.
// a(Context, listener) = initialize: completes at once, the listener is called on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import t3.InitializationStatus;
import t3.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void a(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // The context goes unused here, whereas the real initialize starts the SDK before this
            // callback.
            new Handler(Looper.getMainLooper()).post(() -> listener.a(new InitializationStatus()));
        }
    }
}
