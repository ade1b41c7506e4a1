/* Stand-in for AppLovin MAX: the app-open ad, no longer ready once shown. */
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.standin.AdStandIn;

public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxAppOpenAd(String adUnitId, Context context) { this.adUnitId = adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void loadAd() {
        AdStandIn.load(adUnitId, () -> {
            ad = new MaxAd();
            listener.onAdLoaded(ad);
        }, message -> listener.onAdLoadFailed(adUnitId, new MaxError(message)));
    }

    public boolean isReady() { return ad != null; }

    public void showAd(String placement) {
        MaxAd shown = ad;
        ad = null;
        AdStandIn.show("AppLovin app-open", () -> listener.onAdDisplayed(shown),
                () -> listener.onAdHidden(shown));
    }
}
