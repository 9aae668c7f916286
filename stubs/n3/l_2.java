// Stand-in for the Google Mobile Ads SDK (not served by any registry here):
// FullScreenContentCallback for interstitial and app-open ads.
package n3;

public abstract class l_2 {
    /** Ad dismissed. */
    public void b() {
    }

    /** Ad failed to show. */
    public void c(a_2 error) {
    }

    /** Ad showed. */
    public void e() {
    }
}
