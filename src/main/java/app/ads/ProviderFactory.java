/*
 * Builds a new SourceBundle on each get() from the default background executor and one value from
 * each of the three providers, fetched in primary, secondary, tertiary order.
 */
package app.ads;

public final class ProviderFactory implements Factory {

    public final Provider2<PrimarySource> primaryProvider;
    public final Provider2<SecondarySource> secondaryProvider;
    public final Provider2<TertiarySource> tertiaryProvider;

    @Override
    public final Object get() {
        BackgroundExecutor executor = BackgroundExecutors.DEFAULT;
        checks.Guards.checkNotNull(executor);
        // The raw Provider2 fields are cast to concrete provider types here, so a different
        // Provider2 implementation fails with ClassCastException at get(), not at construction.
        PrimarySource primarySource = ((PrimarySourceProvider) primaryProvider).provide();
        SecondarySource secondarySource = ((SecondarySourceProvider) secondaryProvider).provide();
        TertiarySource tertiarySource = ((TertiarySourceProvider) tertiaryProvider).get();
        return new SourceBundle(executor, primarySource, secondarySource, tertiarySource);
    }

    public ProviderFactory(Provider2 primaryProvider,
                           Provider2 secondaryProvider,
                           Provider2 tertiaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }
}
