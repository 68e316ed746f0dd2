package app.ads;

/** Stand-in for a Guava-like CollectionFuture.ListFuture (not rebuilt). */
public final class CombinedFutures extends AbstractFuture {
    public CombinedFutures(boolean allMustSucceed, FrozenList futures) {
    }
}
