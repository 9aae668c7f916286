// Stand-in for the Google Mobile Ads SDK (not served by any registry here): AdListener
// (banner and native-loader events). The app overrides these and calls super, so they are empty.
package n3;

public abstract class c_2 {
    /** Ad closed. */
    public void d() {
    }

    /** Ad failed to load. */
    public void e(m_2 error) {
    }

    /** Ad impression. */
    public void h() {
    }

    /** Ad loaded. */
    public void i() {
    }

    /** Ad opened. */
    public void m() {
    }

    /** Ad clicked. */
    public void P() {
    }
}
