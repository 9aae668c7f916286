// Stand-in for the Google Mobile Ads SDK (not served by any registry here): InitializationStatus,
// handed to OnInitializationCompleteListener; carries nothing.
package t3;

public class InitializationStatus {
}
