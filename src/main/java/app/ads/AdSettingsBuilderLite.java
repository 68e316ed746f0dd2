/*
 * Builds AdSettingsLite messages; each constructor seeds the base builder with the AdSettingsLite
 * default instance, and the AdsUtils argument goes unused.
 */
package app.ads;

public final class AdSettingsBuilderLite extends GeneratedBuilderBase<AdSettingsLite, AdSettingsBuilderLite>
{
    public AdSettingsBuilderLite() {
        super(AdSettingsLite.getDefaultInstance());
    }

    public AdSettingsBuilderLite(final AdsUtils aSkipped) {
        super(AdSettingsLite.getDefaultInstance());
    }
}
