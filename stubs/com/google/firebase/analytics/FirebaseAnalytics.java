// Stand-in for Firebase Analytics (not served by any registry here): getInstance returns one
// shared instance; it records nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored, whereas the real getInstance uses it to set up the instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }
}
