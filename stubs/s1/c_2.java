// Stand-in for the Play Billing client (obfuscated BillingClient implementation, name c in
// package s1), as PaintArt calls it: j start connection, h end it, i ready, o run a task on the
// main thread, k its handler, m the error result. It answers unpaid: the purchase history is
// empty unless a test adds a purchase with addTestPurchase (test-only; clearTestPurchases empties it).
package s1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.PurchaseHistoryRecord;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class c_2 {
    static final ArrayList<PurchaseHistoryRecord> testHistory = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public c_2(boolean enablePendingPurchases, Context context, i_2 purchasesListener) {
    }

    public static void addTestPurchase(String sku) {
        testHistory.add(new PurchaseHistoryRecord(sku));
    }

    public static void clearTestPurchases() {
        testHistory.clear();
    }

    public void j(final d_2 listener) {
        ready = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.t(new f(0));
            }
        });
    }

    public void h() {
        ready = false;
    }

    public boolean i() {
        return ready;
    }

    public Handler k() {
        return handler;
    }

    public f m() {
        return new f(6);
    }

    public Future<?> o(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler resultHandler) {
        FutureTask<?> future = new FutureTask<>(task);
        resultHandler.post(future);
        return future;
    }
}
