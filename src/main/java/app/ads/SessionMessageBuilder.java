/*
 * Builder for TimingConfig messages; each constructor seeds the base builder with TimingConfig's
 * default instance.
 */
package app.ads;

public final class SessionMessageBuilder extends GeneratedBuilderBase<TimingConfig, SessionMessageBuilder> {
    public SessionMessageBuilder() {
        super(TimingConfig.getDefaultInstance());
    }
    public SessionMessageBuilder(AdsUtils adsUtils) { super(TimingConfig.getDefaultInstance()); }

}
