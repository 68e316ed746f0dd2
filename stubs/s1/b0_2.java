// Stand-in for the Play Billing query timeout task (obfuscated name b0 in package s1): tells the
// listener the query timed out.
package s1;

public final class b0_2 implements Runnable {
    private final h_2 listener;

    public b0_2(h_2 listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new f(-3), null);
    }
}
