/* Stand-in for Vungle: the interstitial, unplayable once played until loaded again. */
package vungle;

import android.content.Context;

import com.standin.AdStandIn;

/**
 * Ignores adConfig; canPlayAd only reports loaded, which play clears before showing.
 */
public class VungleInterstitialAd extends VungleBaseAd {
    public VungleInterstitialAd(Context context, String placementId, VungleAdConfig adConfig) {
        super(context, placementId);
    }

    public void setAdListener(VungleInterstitialListener listener) { this.listener = listener; }

    public boolean canPlayAd() { return loaded; }

    public void play(Context context) {
        loaded = false;
        AdStandIn.show("Vungle interstitial", () -> listener.onAdStart(this),
                () -> listener.onAdEnd(this));
    }
}
