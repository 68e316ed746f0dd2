// Stand-in for the Play Billing PurchaseHistoryRecord: a() lists the record's product ids (skus).
package com.android.billingclient.api;

import java.util.ArrayList;

public final class PurchaseHistoryRecord {
    private final ArrayList<String> skus = new ArrayList<>();

    public PurchaseHistoryRecord(String sku) {
        skus.add(sku);
    }

    public ArrayList<String> a() {
        return skus;
    }
}
