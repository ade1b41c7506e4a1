/* Stand-in for Audience Network: the banner view, a blue box with the word "Ad". */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import com.standin.AdStandIn;

public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        AdStandIn.box(this, 0xFF1877F2);
    }

    public AdViewLoadConfig buildLoadAdConfig() { return new AdViewLoadConfig(); }

    public void loadAd(AdViewLoadConfig config) {
        AdStandIn.load(placementId, () -> config.listener.onAdLoaded(this),
                message -> config.listener.onError(this, new AdError(message)));
    }

    public static final class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() { return this; }
    }
}
