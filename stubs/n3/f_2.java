// Stand-in for the Google Mobile Ads SDK (not served by any registry here): AdRequest and
// its Builder (c() = build()).
package n3;

public class f_2 {
    private f_2() {
    }

    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
