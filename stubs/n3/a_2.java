// Stand-in for the Google Mobile Ads SDK (not served by any registry here): AdError,
// the error handed to FullScreenContentCallback.c (failed to show).
package n3;

public class a_2 {
    /**
     * Only toString exposes the code, whereas the SDK's AdError has a getter for it.
     */
    private final int code;
    private final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error message. */
    public String c() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
