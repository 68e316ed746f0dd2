// Stand-in for the Google Mobile Ads SDK's object wrapper (obfuscated name b in package y2).
package y2;

public final class b_2<T> {
    public b_2(T value) {
    }
}
