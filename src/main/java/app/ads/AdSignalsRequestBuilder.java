/*
 * Builder whose two constructors both start from AdSignalsDefaults' default instance; the marker
 * argument is ignored.
 */
package app.ads;

import marker.ConstructorMarker;

public final class AdSignalsRequestBuilder extends GeneratedBuilderBase<AdSignalsDefaults, AdSignalsRequestBuilder> {

  public AdSignalsRequestBuilder() {
    super(AdSignalsDefaults.getDefaultInstance());
  }

  public AdSignalsRequestBuilder(ConstructorMarker marker) {
    super(AdSignalsDefaults.getDefaultInstance());
  }
}
