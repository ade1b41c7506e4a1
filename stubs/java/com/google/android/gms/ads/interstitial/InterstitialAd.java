/* Stand-in for Google Mobile Ads: the interstitial, used up once shown. */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.standin.AdStandIn;
import com.standin.GmsFullScreenAd;

public class InterstitialAd extends GmsFullScreenAd {

    private InterstitialAd() {
        super("AdMob interstitial");
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        AdStandIn.load(adUnitId, () -> loadCallback.onAdLoaded(new InterstitialAd()),
                message -> loadCallback.onAdFailedToLoad(new LoadAdError(message)));
    }
}
