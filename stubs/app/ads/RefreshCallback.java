package app.ads;

/** Stand-in for the ads SDK's refresh result callback (not rebuilt). */
public class RefreshCallback implements ResultCallback {
    public RefreshCallback(RefreshController controller, boolean loaded) {
    }

    @Override
    public void onSuccess(Object result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFailure(Throwable t) {
        throw new UnsupportedOperationException();
    }
}
