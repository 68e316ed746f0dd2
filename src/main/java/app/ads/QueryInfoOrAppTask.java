/*
 * Callable whose result depends on kind: kind 0 checks request extras and wraps the result in
 * QueryInfoSignals, while any other kind asks the AppIdProvider for ids, status and a cached
 * origin and returns AppIdSignals.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Kind 0 reports whether the query info type is "requester_type_2";
 * any other kind collects app id signals.
 */

public final class QueryInfoOrAppTask implements Callable
{
    public final Object payload;
    public final int kind;

    public QueryInfoOrAppTask(Object payload, int kind) {
		this.kind = kind;
		this.payload = payload;
    }

	 @Override // java.util.concurrent.Callable
	public final Object call()
	{
		final boolean isRequesterType2;
		
		switch (kind) {
			case 0:
				final Bundle bundle = ((QueryInfoSignalSource) payload).params.request.extras;
				// Missing extras yield "unspecified", which never matches the expected type, so
				// the result is false.
				final String string = bundle==null ? "unspecified" : bundle.getString("query_info_type");
				
				if("requester_type_2".equals(string)) {
					isRequesterType2 = true;
				} else {
					isRequesterType2 = false;
				}
				return new QueryInfoSignals(isRequesterType2);
			default:
				final AppIdSignalSource self = (AppIdSignalSource) payload;
				// When the provider is disabled, every field of the returned AppIdSignals is null.
				if (self.provider.isEnabled(self.context)) {
					final String rawPrimaryId = self.provider.getPrimaryId(self.context);
					// Null ids and null status become empty strings, so these fields of an enabled
					// result are never null.
					String primaryId = (rawPrimaryId == null) ? "" : rawPrimaryId;
					final String rawStatus = self.provider.getStatus(self.context);
					String status = (rawStatus == null) ? "" : rawStatus;
					final String rawSecondaryId = self.provider.getSecondaryId(self.context);
					String secondaryId = (rawSecondaryId == null) ? "" : rawSecondaryId;
					final AppIdProvider provider = self.provider;
					final Context context = self.context;
					String origin;
					// Enabled is checked again here; if it now reports false, origin stays null
					// and becomes empty below.
					if (!provider.isEnabled(context)) {
						origin = null;
					} else {
						synchronized (provider.lock) {
							// The origin is resolved once and cached on the provider
							if ((origin = provider.appIdOrigin) == null) {
								if (AppIdProvider.isOriginSupported(context)) {
									String loaded = provider.appIdOrigin;
									synchronized (provider.originSource) {
										if (provider.originSource.get() != null) {
											try {
												loaded = provider.originSource.get().getOrigin();
											} catch (Exception e) {
												provider.logFailure("getAppIdOrigin", false);
											}
										}
									}
									// If no origin source exists or it throws, loaded stays null,
									// so the cache stays empty and the next call tries again.
									provider.appIdOrigin = loaded;
								} else {
									provider.appIdOrigin = "fa";
								}
								origin = provider.appIdOrigin;
							}
						}
					}
					final String originOrEmpty = (origin == null) ? "" : origin;
					final Long timeout;
					// A timeout read from flags is attached only when the status is exactly
					// "TIME_OUT"; otherwise it is null.
					if ("TIME_OUT".equals(status)) {
						timeout = AdClient.instance.flagReader.read(Flags.TIMEOUT);
					} else {
						timeout = null;
					}
					return new AppIdSignals(primaryId, status, secondaryId, originOrEmpty, timeout);
				}
				return new AppIdSignals(null, null, null, null, null);
		}
	}
}
