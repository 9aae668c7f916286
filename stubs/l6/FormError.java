// Stand-in for the UMP consent SDK (not served by any registry here): FormError. The stand-in
// never produces one (consent is granted with no form).
package l6;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError{code=" + errorCode + ", message=" + message + "}";
    }
}
