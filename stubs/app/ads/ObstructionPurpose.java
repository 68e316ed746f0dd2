package app.ads;

/** Stand-in for OMID-like FriendlyObstructionPurpose. */
public enum ObstructionPurpose {
    NOT_VISIBLE
}
