/*
 * Factory whose get builds a new ContextConfig around the Context taken from its provider each
 * time, with no caching.
 */
package app.ads;

import android.content.Context;

public final class ContextBoundFactory implements Factory {

  public final Provider2<Context> contextProvider;

  public ContextBoundFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The provider must actually be a ContextSupplier; any other Provider2 makes this cast throw
    // ClassCastException.
    return new ContextConfig(((ContextSupplier) contextProvider).getContext());
  }
}
