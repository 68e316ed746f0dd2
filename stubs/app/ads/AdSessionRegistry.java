package app.ads;

import java.util.Collection;

/** Stand-in for OMID-like AdSessionRegistry. */
public abstract class AdSessionRegistry {
    public static AdSessionRegistry instance;

    public abstract Collection<AdSession> getAdSessions();
}
