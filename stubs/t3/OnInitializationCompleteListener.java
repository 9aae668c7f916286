// Stand-in for the Google Mobile Ads SDK (not served by any registry here):
// OnInitializationCompleteListener (a = onInitializationComplete).
package t3;

public interface OnInitializationCompleteListener {
    void a(InitializationStatus status);
}
