/* Stand-in for Google Mobile Ads: the native ad loader. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.standin.AdStandIn;

public class AdLoader {
    private String adUnitId;
    private NativeAd.OnNativeAdLoadedListener nativeListener;
    private AdListener adListener;

    public void loadAd(AdRequest adRequest) {
        AdStandIn.load(adUnitId, () -> nativeListener.onNativeAdLoaded(new NativeAd()),
                message -> adListener.onAdFailedToLoad(new LoadAdError(message)));
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) { loader.adUnitId = adUnitId; }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public AdLoader build() { return loader; }
    }
}
