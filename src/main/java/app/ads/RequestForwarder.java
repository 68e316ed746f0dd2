/*
 * Forwards a load failure's AdError unchanged to the failure listener held in the delegate pair;
 * onLoadFailed is the only override.
 */
package app.ads;

public final class RequestForwarder extends AdLoadListenerBase {
  public final AdapterListenerPair<AdapterHandle, FailureListener> delegate;

  public RequestForwarder(AdapterListenerPair<AdapterHandle, FailureListener> delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onLoadFailed(AdError error) {
    delegate.listener.reportFailure(error);
  }
}
