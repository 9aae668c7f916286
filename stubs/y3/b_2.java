// Stand-in for the Google Mobile Ads SDK (not served by any registry here):
// InterstitialAdLoadCallback (a = failed to load, b = loaded).
package y3;

import n3.m_2;

public abstract class b_2 {
    public void a(m_2 error) {
    }

    public void b(a_2 ad) {
    }
}
