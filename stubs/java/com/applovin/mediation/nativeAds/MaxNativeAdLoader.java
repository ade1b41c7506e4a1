/* Stand-in for AppLovin MAX: the native ad loader; its ad view is a MaxNativeAdView. */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.standin.AdStandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        AdStandIn.load(adUnitId,
                () -> listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd()),
                message -> listener.onNativeAdLoadFailed(adUnitId, new MaxError(message)));
    }

    /**
     * Both destroy methods do nothing in this stub, unlike AppLovin, which releases the ad's or
     * loader's resources.
     */
    public void destroy(MaxAd ad) {}

    public void destroy() {}
}
