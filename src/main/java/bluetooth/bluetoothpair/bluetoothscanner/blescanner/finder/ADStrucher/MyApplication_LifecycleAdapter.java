package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher;

import androidx.lifecycle.e_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.r_2;

public class MyApplication_LifecycleAdapter implements e_2 {
    final MyApplication app;

    MyApplication_LifecycleAdapter(MyApplication app) {
        this.app = app;
    }

    @Override
    public void a(m_2 owner, androidx.lifecycle.h_2.a_2 event, boolean hasTags, r_2 logger) {
        boolean hasLogger = logger != null;
        // When hasTags is true, neither method is called.
        if (hasTags) return;
        if (event == androidx.lifecycle.h_2.a_2.ON_START) {
            // With a logger present, the call happens only if logger.a agrees for this name and 1.
            // Events other than ON_START and ON_PAUSE are ignored.
            if (!hasLogger || logger.a("onMoveToForeground", 1)) {
                this.app.onMoveToForeground();
            }
            return;
        }
        if (event == androidx.lifecycle.h_2.a_2.ON_PAUSE) {
            if (!hasLogger || logger.a("onMoveToBackground", 1)) {
                this.app.onMoveToBackground();
            }
            return;
        }
    }
}
