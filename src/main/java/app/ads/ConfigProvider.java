package app.ads;

/** Supplies a {@link Config}. */
public interface ConfigProvider {

  /**
   * Returns the config.
   */
  Config getConfig();
}
