/*
 * Receives purchase history results. When field a of the result is 0 and some record's list
 * contains "sku_advertising_off", it marks ads as disabled on the activity.
 */
package app.painting.ui;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.zenbedex.art.painting.PaintArt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurchaseUpdateListener implements s1.h_2 {
   public final PaintArt activity;

   public PurchaseUpdateListener(PaintArt activity) {
      this.activity = activity;
   }

   @Override
   public final void a(s1.f result, List records) {
      PaintArt paintArt = this.activity;
      int index = PaintArt.DEFAULT_INDEX;
      if(result.a == 0 && records != null && records.size() > 0) {
         Iterator iterator = records.iterator();

         // Returns with no change if no record matches. Otherwise it stops at the first record
         // whose list contains the string.
         do {
            if(!iterator.hasNext()) {
               return;
            }
         } while(!((ArrayList)((PurchaseHistoryRecord)iterator.next()).a()).contains("sku_advertising_off"));

         // Checking adsDisabled first means resetOptionLayout runs only on the first matching
         // callback, not on repeated ones.
         if(!paintArt.adsDisabled) {
            paintArt.resetOptionLayout();
            paintArt.adsDisabled = true;
         }
      }

   }
}
