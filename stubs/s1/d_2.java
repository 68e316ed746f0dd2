// Stand-in for the Play Billing BillingClientStateListener (obfuscated name d in package s1):
// t(result) is "setup finished".
package s1;

public interface d_2 {
    void t(f result);

    void onBillingDisconnected();
}
