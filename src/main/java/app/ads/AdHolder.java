/*
 * Builds a remote full-screen ad and forwards calls to it. The constructor asks the client factory
 * held by ClientRegistry to create a RemoteAd for the given context and string, sharing one
 * AdCallbacks instance with that request. setCallback, setFlag and show then forward to that
 * object. Each forwarding call is skipped when remoteAd is null, and a RemoteException is logged
 * instead of being thrown to the caller.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import app.callback.ContentCallback;
import app.dynamic.ObjectWrapper;
import app.fullscreen.FullScreenAd;
import app.log.AdLog;

/*
 * 원격 광고 객체를 만들고, 호출을 그 객체에 넘긴다.
 */
public final class AdHolder<AdT> extends FullScreenAd {
	public final AdCallbacks callbacks;
	public final AdSizeSpec adSize;
	public final Context context;
	public final RemoteAd remoteAd;
	
	public AdHolder(final Context context, final String s) {
		callbacks = new AdCallbacks();
		this.context = context;
		adSize = AdSizeSpec.DEFAULT;
		// factory.getClass() below throws NullPointerException when the registry holds no factory,
		// so construction fails before any request is built.
		final RemoteClientFactory factory = ClientRegistry.INSTANCE.clientFactory;
		final AdOptions options = new AdOptions();
		factory.getClass();
		// The create result is cast to RemoteAd and stored once; every later method checks it for
		// null before use.
		remoteAd = (RemoteAd)new RemoteAdRequest(factory, context, options, s, callbacks).create(context, false);
	}
	
	@Override
	public final void setCallback(final ContentCallback callback) {
		try {
			final RemoteAd remoteAd = this.remoteAd;
			// The caller's ContentCallback is wrapped in a CallbackAdapter before it is handed to
			// the remote object.
			if (remoteAd != null) remoteAd.setCallback(new CallbackAdapter(callback));
		} catch (RemoteException ex) {
			AdLog.error("#007 Could not call remote method.", ex);
		}
	}
	
	@Override
	public final void setFlag(final boolean b) {
		try {
			final RemoteAd remoteAd = this.remoteAd;
			if (remoteAd != null) remoteAd.setFlag(b);
		} catch (RemoteException ex) {
			AdLog.error("#007 Could not call remote method.", ex);
		}
	}
	
	@Override
	public final void show() {
		// This method takes no activity, so the warning is logged on every call and the remote
		// show receives an ObjectWrapper holding null.
		AdLog.warn("The activity for show is null, will proceed with show using the context provided when loading the ad.");
		try {
			final RemoteAd remoteAd = this.remoteAd;
			if (remoteAd != null) remoteAd.show(new ObjectWrapper<>(null));
		} catch (RemoteException ex) {
			AdLog.error("#007 Could not call remote method.", ex);
		}
	}
}
