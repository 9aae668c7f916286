// Stand-in for the UMP consent SDK (not served by any registry here): the listener of
// UserMessagingPlatform.b (loadAndShowConsentFormIfRequired); a null FormError means no error.
package l6;

public interface OnConsentFormDismissedListener {
    void a(FormError error);
}
