package app.ads;

import android.os.IInterface;

/** Stand-in for the ads SDK's INativeCustomTemplateAd. */
public interface CustomTemplateAd extends IInterface {
}
