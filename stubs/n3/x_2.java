// Stand-in for the Google Mobile Ads SDK (not served by any registry here): VideoController and
// its VideoLifecycleCallbacks (a() = video ended). a(callbacks) just stores them.
package n3;

public class x_2 {
    private a_2 callbacks;

    public void a(a_2 callbacks) {
        // The stored callbacks are never invoked here.
        this.callbacks = callbacks;
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
