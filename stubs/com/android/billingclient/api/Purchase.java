// Stand-in for the Play Billing Purchase (PaintArt only passes lists of it along).
package com.android.billingclient.api;

public final class Purchase {
}
