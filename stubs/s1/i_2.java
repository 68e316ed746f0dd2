// Stand-in for the Play Billing PurchasesUpdatedListener (obfuscated name i in package s1).
package s1;

import com.android.billingclient.api.Purchase;
import java.util.List;

public interface i_2 {
    void onPurchasesUpdated(f result, List<Purchase> purchases);
}
