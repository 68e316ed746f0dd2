// Stand-in for the Google Mobile Ads SDK's flag values (obfuscated name yo): d the shared
// instance, c its reader; a(flag) is false for every flag here.
package app.ads;

public final class yo {
    public static final yo d = new yo();

    public final Flags c = new Flags();

    public static final class Flags {
        public Boolean a(is key) {
            return Boolean.FALSE;
        }
    }
}
