package app.ads;

/** Supplies a {@link State}. */
public interface StateProvider {

  /**
   * Returns the state.
   */
  State getState();
}
