/*
 * Scans a purchase query result for the ad-removal product and, when it is found, records that
 * purchase on the owning PurchaseItem.
 */
package app.painting.ui;

import billing.PurchaseRecord;
import billing.PurchaseResult;

import com.zenbedex.art.painting.PurchaseItem;

import java.util.List;

public final class PurchaseResultHandler {
    public final PurchaseItem purchase;

    public PurchaseResultHandler(PurchaseItem purchase) {
        this.purchase = purchase;
    }

    public final void handlePurchaseResult(PurchaseResult purchaseResult, List purchaseHistory) {
        PurchaseItem owner = this.purchase;
        int defaultState = PurchaseItem.DEFAULT_STATE;

        // Only a response code of 0 with a non-empty list is examined; in every other case
        // adFreeRecord is left as it was.
        if ((purchaseResult.responseCode == 0) && (purchaseHistory.size() > 0)) {
            for (Object item : purchaseHistory) {
                PurchaseRecord record = (PurchaseRecord) item;
                // The first record whose SKU list contains sku_advertising_off wins, and later
                // records are not checked.
                if (record.skus.contains("sku_advertising_off")) {
                    owner.adFreeRecord = record;
                    return;
                }
            }
        }
    }
}
