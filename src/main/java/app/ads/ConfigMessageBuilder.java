/*
 * Builder for SignalConfig messages; both constructors seed the base builder with SignalConfig's
 * default instance.
 */
package app.ads;

import ads.AppOpenAdLoader;

public final class ConfigMessageBuilder extends GeneratedBuilderBase<SignalConfig, ConfigMessageBuilder> {
    public ConfigMessageBuilder() {
        super(SignalConfig.getDefaultInstance());
    }
    public ConfigMessageBuilder(AppOpenAdLoader appOpenAdLoader) { super(SignalConfig.getDefaultInstance()); }

}
