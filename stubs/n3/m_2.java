// Stand-in for the Google Mobile Ads SDK (not served by any registry here): LoadAdError,
// the error every load callback receives; the stand-in always sends code 3, "No fill.".
package n3;

public class m_2 extends a_2 {
    public m_2(int code, String message) {
        super(code, message);
    }
}
