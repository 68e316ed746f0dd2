/*
 * Turns a Bundle result into a ResultTask: convert casts its input to Bundle, passes it through
 * AdServices' convertBundle, and hands the converted value to the stored delegate.
 */
package app.ads;

import android.os.Bundle;

import core.AdServices;

public final class BundleResultConverter implements ResultConverter {
   public final ResultDelegate delegate;

   public BundleResultConverter(ResultDelegate delegate) {
      this.delegate = delegate;
   }

   @Override
   public final ResultTask convert(Object input) {
      ResultDelegate resultDelegate = this.delegate;
      // A non-Bundle input fails here with ClassCastException, while a null input passes the cast
      // unchanged.
      Bundle bundle = (Bundle) input;
      return resultDelegate.apply(AdServices.INSTANCE.utils.convertBundle(bundle));
   }
}
