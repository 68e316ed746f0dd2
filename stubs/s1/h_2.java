// Stand-in for the Play Billing PurchaseHistoryResponseListener (obfuscated name h in package s1).
package s1;

import java.util.List;

public interface h_2 {
    void a(f result, List records);
}
