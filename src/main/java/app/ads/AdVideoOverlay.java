/*
 * Holds an ad overlay's state after handing params to AdPresenter: its view, web view controller,
 * index, visibility, autoplay flag and options. Every field except listener is fixed at
 * construction.
 */
package app.ads;

import android.view.View;

public final class AdVideoOverlay extends AdPresenter {
    public final AdWebView adController;
    public OverlayListener listener;
    public final int index;
    public final boolean isVisible;
    public final boolean isAutoPlay;
    public final OverlayOptions options;
    public final View view;

    public final boolean hasVideoController() {
        // True only when the controller has a web client and that client, cast to AdWebClient,
        // reports isReady; a client of another type throws ClassCastException.
        return this.adController.getWebClient() != null && ((AdWebClient) this.adController.getWebClient()).isReady();
    }

    public AdVideoOverlay(AdPresenterParams params, View view, AdWebView adController, AdRequestConfig requestConfig, int index, boolean isVisible, boolean isAutoPlay, OverlayOptions options) {
        super(params);
        this.view = view;
        this.adController = adController;
        this.index = index;
        this.isVisible = isVisible;
        this.isAutoPlay = isAutoPlay;
        this.options = options;
    }
}
