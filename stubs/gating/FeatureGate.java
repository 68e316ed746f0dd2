package gating;

/** Stand-in for the ads SDK's feature gate. */
public interface FeatureGate {
    boolean isSuppressed();
}
