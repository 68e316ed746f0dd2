// Stand-in for the Google Mobile Ads SDK's initialisation-complete listener, as EmptyCallback
// implements it.
package callbacks;

public interface EventCallback {
    void onEvent();
}
