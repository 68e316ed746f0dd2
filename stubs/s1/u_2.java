// Stand-in for the Play Billing result constants (obfuscated name u in package s1): i, the
// "service disconnected" result.
package s1;

public final class u_2 {
    public static final f i = new f(-1);
}
