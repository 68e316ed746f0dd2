// Stand-in for the Google Mobile Ads SDK AdRequest and its Builder (no targeting data).
package w1;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
        public Builder() {
        }
    }
}
