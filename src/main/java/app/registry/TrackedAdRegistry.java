package app.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.session.TrackedAd;

/**
 * The tracked ads, in the order they were added. Set {@link #instance} to start tracking.
 */
public final class TrackedAdRegistry {
    public static TrackedAdRegistry instance;

    private final List<TrackedAd> trackedAds = new ArrayList<>();

    public final void add(TrackedAd trackedAd) {
        trackedAds.add(trackedAd);
    }

    public final Collection<TrackedAd> getTrackedAds() {
        return trackedAds;
    }
}
