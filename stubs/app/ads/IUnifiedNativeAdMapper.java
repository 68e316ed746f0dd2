package app.ads;

import android.os.Bundle;
import android.os.IInterface;
import java.util.List;
import wrapper.WrappedObject;

/** Stand-in for the ads SDK's IUnifiedNativeAdMapper. */
public interface IUnifiedNativeAdMapper extends IInterface {
    boolean isEnabled();

    void trackViews(WrappedObject first, WrappedObject second, WrappedObject third);

    boolean isMuted();

    void untrackView(WrappedObject view);

    void destroy();

    double getStarRating();

    float getCurrentTime();

    float getAspectRatio();

    float getVideoDuration();

    Bundle getExtras();

    Logo getLogo();

    void recordImpression(WrappedObject view);

    WrappedObject getAdChoicesContent();

    WrappedObject getMediaView();

    String getAdvertiser();

    AdIcon getIcon();

    WebsiteImage getWebsiteImage();

    WrappedObject getAdChoicesView();

    String getHeadline();

    String getCallToAction();

    List getImages();

    String getPrice();

    String getBodyText();

    String getStore();
}
