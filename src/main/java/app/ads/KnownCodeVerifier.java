/*
 * Shared predicate that accepts exactly the codes 0, 1, 2 and 1000.
 */
package app.ads;

public final class KnownCodeVerifier implements IntPredicate {

  public static final KnownCodeVerifier INSTANCE = new KnownCodeVerifier();

  @Override
  public final boolean isValidCode(int i) {
    // For example, 3 or -1 returns false.
    return i == 0 || i == 1 || i == 2 || i == 1000;
  }
}
