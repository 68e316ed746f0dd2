// Stand-in for the Play Billing BillingResult (obfuscated name f in package s1): a, the response
// code (0 = OK).
package s1;

public final class f {
    public final int a;

    public f(int responseCode) {
        this.a = responseCode;
    }
}
