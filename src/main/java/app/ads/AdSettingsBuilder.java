/*
 * Builds AdSettings messages; both constructors start the base builder from the AdSettings default
 * instance and ignore the marker argument.
 */
package app.ads;

public final class AdSettingsBuilder extends GeneratedBuilderBase<AdSettings, AdSettingsBuilder> {
   public AdSettingsBuilder() {
      super(AdSettings.getDefaultInstance());
   }

   public AdSettingsBuilder(ConstructorMarker marker) {
      super(AdSettings.getDefaultInstance());
   }
}
