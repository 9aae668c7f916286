// Stand-in for the Google Mobile Ads SDK (not served by any registry here): VideoOptions and its
// Builder (b(boolean) = setStartMuted, a() = build()).
package n3;

public class y_2 {
    private final boolean startMuted;

    private y_2(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class a_2 {
        private boolean startMuted = true;

        public a_2 b(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public y_2 a() {
            return new y_2(startMuted);
        }
    }
}
