/*
 * Relays events from one object to whichever listeners are currently stored in its public fields.
 * Each callback reads the matching field and does nothing when it is null, so events that arrive
 * before a listener is set are dropped. Every callback is synchronized on the relay, so two
 * callbacks on the same relay never run at once.
 */
package app.ads;

import android.os.Bundle;

import app.overlay.CompletionListener;
import app.overlay.OverlayListener;

public final class AdListenerRelay implements ClickListener, AppEventListener, OverlayListener, VideoListener, CompletionListener {
	/**
	 * Clicks go to fullScreenListener. Shown, hidden, closed, pause, resume and leave-hint events
	 * go to adListener. App events, video events and completion each go to their own field.
	 */
	public ClickListener fullScreenListener;
	public AppEventListener appEventListener;
	public OverlayListener adListener;
	public VideoListener videoListener;
	public CompletionListener rewardListener;
	
	@Override
	public final synchronized void onClicked() {
		final ClickListener fullScreenListener = this.fullScreenListener;
		if (fullScreenListener != null) fullScreenListener.onClicked();
	}
	
	@Override
	public final synchronized void onUserLeaveHint() {
		final OverlayListener adListener = this.adListener;
		if (adListener != null) adListener.onUserLeaveHint();
	}
	
	@Override
	public final synchronized void onPause() {
		final OverlayListener adListener = this.adListener;
		if (adListener != null) adListener.onPause();
	}
	
	@Override
	public final synchronized void onResume() {
		final OverlayListener adListener = this.adListener;
		if (adListener != null) adListener.onResume();
	}
	
	@Override
	public final synchronized void onCompleted() {
		final CompletionListener rewardListener = this.rewardListener;
		// Completion does not call rewardListener.onCompleted. It casts the listener to
		// CompletionRelay and notifies its target, so any other CompletionListener stored here
		// throws ClassCastException.
		if (rewardListener != null) ((CompletionRelay) rewardListener).target.notifyCompleted();
	}
	
	@Override
	public final synchronized void onShown() {
		final OverlayListener adListener = this.adListener;
		if (adListener != null) adListener.onShown();
	}
	
	@Override
	public final synchronized void onHidden() {
		final OverlayListener adListener = this.adListener;
		if (adListener != null) adListener.onHidden();
	}
	
	@Override
	public final synchronized void onAppEvent(final String name, final Bundle bundle) {
		final AppEventListener appEventListener = this.appEventListener;
		if (appEventListener != null) appEventListener.onAppEvent(name, bundle);
	}
	
	@Override
	public final synchronized void onClosed(final int reason) {
		final OverlayListener adListener = this.adListener;
		// The close reason is passed through unchanged.
		if (adListener != null) adListener.onClosed(reason);
	}
	
	@Override
	public final synchronized void onVideoEvent(final String name, final String value) {
		final VideoListener videoListener = this.videoListener;
		if (videoListener != null) videoListener.onVideoEvent(name, value);
	}
}
