/* Stand-in for Vungle: the load that banner and interstitial share; ad markup is unused. */
package vungle;

import android.content.Context;

import com.standin.AdStandIn;

public abstract class VungleBaseAd {
    final Context context;
    private final String placementId;
    VungleAdListener listener;
    boolean loaded;

    VungleBaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void load(String adMarkup) {
        AdStandIn.load(placementId, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, message -> listener.onAdFailedToLoad(this, new VungleError(message)));
    }
}
