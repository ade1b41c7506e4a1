/* Stand-in for Audience Network: the interstitial; loadAd() reuses the last listener. */
package com.facebook.ads;

import android.content.Context;

import com.standin.AdStandIn;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    public InterstitialLoadAdConfig buildLoadAdConfig() { return new InterstitialLoadAdConfig(); }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        AdStandIn.load(placementId, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, message -> listener.onError(this, new AdError(message)));
    }

    public boolean isAdLoaded() { return loaded; }

    public boolean show() {
        loaded = false;
        AdStandIn.show("Audience Network interstitial", () -> listener.onInterstitialDisplayed(this),
                () -> listener.onInterstitialDismissed(this));
        return true;
    }

    public static final class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() { return this; }
    }
}
