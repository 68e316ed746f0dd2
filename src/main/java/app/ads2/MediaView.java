package app.ads2;

import app.ads.ViewCallback;
import app.admedia.MediaContent;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.RecentlyNonNull;

/**
 * hasScaleType and hasMediaContent are set before the listener check, so they stay true even when
 * that cast throws.
 */
public final class MediaView extends FrameLayout {
    public boolean hasMediaContent;

    public boolean hasScaleType;

    public ViewCallback mediaContent;

    public ActiveViewListener scaleTypeListener;

    public void setImageScaleType(@RecentlyNonNull ImageView.ScaleType mScaleType) {
        hasScaleType = true;
        ActiveViewListener listener = this.scaleTypeListener;
        if (listener != null) {
            // Fails fast when the bound view is missing or of the wrong type.
            ((MediaViewBinder) listener.payload).getClass();
        }
    }

    public void setMediaContent(@RecentlyNonNull MediaContent mediaContent) {
        hasMediaContent = true;
        ViewCallback callback = this.mediaContent;
        if (callback != null) {
            // Fails fast when the bound view is missing or of the wrong type.
            ((MediaViewBinder) callback.target).getClass();
        }
    }

    protected MediaView() {
        super(null);
    }
}
