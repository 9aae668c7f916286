// Stand-in for the Google Mobile Ads SDK (not served by any registry here): NativeAdOptions and
// its Builder (h(VideoOptions) = setVideoOptions, a() = build()).
package c4;

import n3.y_2;

public class b_2 {
    private final y_2 videoOptions;

    private b_2(y_2 videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class a_2 {
        private y_2 videoOptions;

        public a_2 h(y_2 videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public b_2 a() {
            return new b_2(videoOptions);
        }
    }
}
