/*
 * Forwards process lifecycle events to MyApplication: ON_START calls onMoveToForeground and
 * ON_PAUSE calls onMoveToBackground, each at most once per event.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    final MyApplication app;

    MyApplication_LifecycleAdapter(MyApplication app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event, boolean hasTags, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // When hasTags is true, no method is called for any event.
        if (hasTags) return;
        if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
            // With a logger present, the call happens only if logger.approveCall agrees for this name and 1.
            // Events other than ON_START and ON_PAUSE are ignored.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                this.app.onMoveToForeground();
            }
            return;
        }
        if (event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                this.app.onMoveToBackground();
            }
            return;
        }
    }
}
