/*
 * Notification listener service whose only override passes listener hint changes straight to the
 * base class.
 */
package com.zenbedex.art.painting;

import android.service.notification.NotificationListenerService;

public class PaintManity extends NotificationListenerService {


    @Override
    public void onListenerHintsChanged(int hints) {
        super.onListenerHintsChanged(hints);
    }
}
