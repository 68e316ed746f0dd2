/*
 * Applies a height reported in an event map to an AdWebView: a numeric "height" entry becomes the
 * view's contentHeight and triggers a relayout only when it differs, while a missing, empty or
 * unparsable value leaves the view unchanged.
 */
package app.ads;

import android.text.TextUtils;

import java.util.Map;

public final class WebViewHeightListener implements EventHandler {

    public final AdWebView webView;


    @Override
    public final void handleEvent(Object obj, Map map) {
        WebViewContainer container = (WebViewContainer) obj;

        String str;
        // A null map counts as a missing height, so nothing changes.
        if (map != null) {
            str = (String) map.get("height");
        } else {
            str = null;
        }

        if (!TextUtils.isEmpty(str)) {
            try {
                int parseInt = Integer.parseInt(str);
                // The compare and set run under the view's lock so two concurrent events cannot
                // both pass the check; an equal height skips requestLayout and its layout pass.
                synchronized (webView) {
                    AdWebView view = this.webView;
                    if (view.contentHeight != parseInt) {
                        view.contentHeight = parseInt;
                        view.requestLayout();
                    }
                }
            } catch (Exception e) {
                // Failures such as the height "abc" are logged and not rethrown, so one bad event
                // does not stop later ones.
                logging.AdLog.logException("Exception occurred while getting webview content height", e);
            }
        }
    }

    public WebViewHeightListener(AdWebView webView) {
        this.webView = webView;
    }
}
