/*
 * Runnable that fires a windowVisibilityChanged event on the bridge, passing isVisible as the
 * string "true" or "false".
 */
package app.ads;

public final class VisibilityNotifier implements Runnable {
  public final EventBridge bridge;
  public final boolean visible;

  public VisibilityNotifier(EventBridge bridge, boolean visible) {
    this.bridge = bridge;
    this.visible = visible;
  }

  @Override
  public void run() {
    bridge.fireEvent("windowVisibilityChanged", "isVisible", String.valueOf(visible));
  }
}
