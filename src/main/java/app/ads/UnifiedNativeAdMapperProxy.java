/*
 * Client side of a Binder interface for a remote unified native ad mapper. Each call builds a
 * request parcel with obtainData and sends it under a fixed transaction code. Most getters read
 * one value from the reply and recycle it, while actions such as trackViews, recordImpression and
 * destroy use transactNoResult and read nothing back. The transaction codes and the order of
 * written and read values form the contract with the remote implementation, so neither may change
 * on one side alone.
 */
package app.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import wrapper.WrappedObject;

public final class UnifiedNativeAdMapperProxy extends BaseProxy implements IUnifiedNativeAdMapper {
    public UnifiedNativeAdMapperProxy(IBinder iBinder) {
        // The descriptor passed to BaseProxy names the remote interface and must match the remote
        // side exactly.
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    @Override
    public final boolean isEnabled() {
        // Code 17 returns its answer as an int, with nonzero meaning true; the reply is recycled
        // after the read and must not be used after that.
        Parcel parcel = transactForReply(17, obtainData());
        ClassLoader classLoader = ParcelUtils.classLoader;
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    @Override
    public final void trackViews(WrappedObject objectWrapper, WrappedObject objectWrapper2, WrappedObject objectWrapper3) {
        Parcel data = obtainData();
        // The three wrappers are written in argument order, and the remote side reads them back in
        // that same order.
        ParcelUtils.writeInterface(data, objectWrapper);
        ParcelUtils.writeInterface(data, objectWrapper2);
        ParcelUtils.writeInterface(data, objectWrapper3);
        transactNoResult(21, data);
    }

    @Override
    public final boolean isMuted() {
        Parcel parcel = transactForReply(18, obtainData());
        ClassLoader classLoader = ParcelUtils.classLoader;
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    @Override
    public final void untrackView(WrappedObject objectWrapper) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, objectWrapper);
        transactNoResult(22, data);
    }

    @Override
    public final void destroy() {
        transactNoResult(19, obtainData());
    }

    @Override
    public final double getStarRating() {
        // Transaction codes do not follow method order: the star rating uses 8, while the three
        // float getters use 23, 25 and 24.
        Parcel parcel = transactForReply(8, obtainData());
        double readDouble = parcel.readDouble();
        parcel.recycle();
        return readDouble;
    }

    @Override
    public final float getCurrentTime() {
        Parcel parcel = transactForReply(23, obtainData());
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override
    public final float getAspectRatio() {
        Parcel parcel = transactForReply(25, obtainData());
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override
    public final float getVideoDuration() {
        Parcel parcel = transactForReply(24, obtainData());
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override
    public final Bundle getExtras() {
        Parcel parcel = transactForReply(16, obtainData());
        // The Bundle is read with Bundle.CREATOR before the reply is recycled.
        Bundle bundle = com.google.android.a.c_2.a(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle;
    }

    @Override
    public final Logo getLogo() {
        Parcel parcel = transactForReply(11, obtainData());
        // The reply carries a strong binder, which LogoHolder.asInterface turns into a Logo before
        // recycling.
        Logo logo = LogoHolder.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return logo;
    }

    @Override
    public final void recordImpression(WrappedObject objectWrapper) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, objectWrapper);
        transactNoResult(20, data);
    }

    @Override
    public final WrappedObject getAdChoicesContent() {
        // Codes 14, 15 and 13 fetch three different wrapped objects through the same helper, so a
        // swapped code returns the wrong one with no error.
        return MediaWrapper.fromReply(transactForReply(14, obtainData()));
    }

    @Override
    public final WrappedObject getMediaView() {
        return MediaWrapper.fromReply(transactForReply(15, obtainData()));
    }

    @Override
    public final String getAdvertiser() {
        Parcel parcel = transactForReply(7, obtainData());
        // readString may give null if the remote side wrote null, so callers of the string getters
        // must handle that.
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final AdIcon getIcon() {
        Parcel parcel = transactForReply(5, obtainData());
        AdIcon icon = IconHolder.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return icon;
    }

    @Override
    public final WebsiteImage getWebsiteImage() {
        Parcel parcel = transactForReply(12, obtainData());
        WebsiteImage websiteImage = WebsiteImageHolder.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return websiteImage;
    }

    @Override
    public final WrappedObject getAdChoicesView() {
        return MediaWrapper.fromReply(transactForReply(13, obtainData()));
    }

    @Override
    public final String getHeadline() {
        Parcel parcel = transactForReply(2, obtainData());
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final String getCallToAction() {
        Parcel parcel = transactForReply(4, obtainData());
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final List getImages() {
        Parcel parcel = transactForReply(3, obtainData());
        // Elements are unmarshalled with the shared ParcelUtils class loader, and the list is
        // returned as a raw List.
        ArrayList readArrayList = parcel.readArrayList(ParcelUtils.classLoader);
        parcel.recycle();
        return readArrayList;
    }

    @Override
    public final String getPrice() {
        Parcel parcel = transactForReply(10, obtainData());
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final String getBodyText() {
        Parcel parcel = transactForReply(6, obtainData());
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final String getStore() {
        Parcel parcel = transactForReply(9, obtainData());
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }
}
