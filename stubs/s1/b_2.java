// Stand-in for the third Play Billing listener PaintArt implements (obfuscated name b in package
// s1); the code names its callback onBillingRestored.
package s1;

public interface b_2 {
    void onBillingRestored();
}
