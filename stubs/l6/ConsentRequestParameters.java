// Stand-in for the UMP consent SDK (not served by any registry here): ConsentRequestParameters and
// its Builder (b(boolean) = setTagForUnderAgeOfConsent, a() = build()).
package l6;

public class ConsentRequestParameters {
    /**
     * Stored only, whereas the SDK sends this flag with the consent request.
     */
    private final boolean underAgeOfConsent;

    private ConsentRequestParameters(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public static class Builder {
        private boolean underAgeOfConsent;

        public Builder b(boolean underAgeOfConsent) {
            this.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters a() {
            return new ConsentRequestParameters(underAgeOfConsent);
        }
    }
}
