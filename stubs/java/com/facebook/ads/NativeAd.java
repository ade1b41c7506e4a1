/* Stand-in for Audience Network: the native ad, with fixed placeholder texts. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.standin.AdStandIn;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private boolean loaded;

    public NativeAd(Context context, String placementId) { this.placementId = placementId; }

    public NativeLoadAdConfig buildLoadAdConfig() { return new NativeLoadAdConfig(); }

    public void loadAd(NativeLoadAdConfig config) {
        AdStandIn.load(placementId, () -> {
            loaded = true;
            config.listener.onAdLoaded(this);
        }, message -> config.listener.onError(this, new AdError(message)));
    }

    public boolean isAdLoaded() { return loaded; }

    public boolean isAdInvalidated() { return false; }

    public void unregisterView() {}

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIcon,
                                           List<View> clickableViews) {}

    public String getAdvertiserName() { return "Ad"; }

    public String getAdBodyText() { return "Ad"; }

    public String getAdSocialContext() { return ""; }

    public boolean hasCallToAction() { return true; }

    public String getAdCallToAction() { return "Open"; }

    public String getSponsoredTranslation() { return "Sponsored"; }

    public static final class NativeLoadAdConfig {
        private NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() { return this; }
    }
}
