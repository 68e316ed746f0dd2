// Stand-in for the Play Billing purchase-history query task (obfuscated name o in package s1):
// hands the listener the history of the given type ("inapp" holds the test purchases only).
package s1;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class o_2 implements Callable<Object> {
    private final String skuType;
    private final h_2 listener;

    public o_2(c_2 client, String skuType, h_2 listener) {
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.a(new f(0), "inapp".equals(skuType) ? new ArrayList<>(c_2.testHistory) : new ArrayList<>());
        return null;
    }
}
