/*
 * Declares a media source contract covering several areas. Callers can add DRM and event
 * listeners, optionally with a Handler. They can prepare, enable, disable and release the source
 * per caller, and create and release periods. The contract also exposes a Timeline and reports
 * pending errors through maybeThrowError.
 */
package app.ads;

import android.os.Handler;

public interface MediaSource {
    void addDrmEventListener(DrmEventListener listener);

    void addDrmEventListenerOnHandler(Handler handler, DrmEventListener listener);

    void addEventListener(MediaSourceEventListener listener);

    void addEventListenerOnHandler(Handler handler, MediaSourceEventListener listener);

    MediaPeriod createPeriod(MediaPeriodId periodId, BufferAllocator allocator, long startPositionUs);

    void disableSource(MediaSourceCaller caller);

    void enable();

    Timeline getTimeline();

    void maybeThrowError();

    void prepareSource(MediaSourceCaller caller, TransferObserver transferObserver);

    void prepareSourceInfo();

    void releasePeriod(MediaPeriod period);

    void releaseSource(MediaSourceCaller caller);

    void removeEventListener(MediaSourceCaller caller);
}
