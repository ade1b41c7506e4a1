/* Stand-in for Google Mobile Ads: the interstitial, used up once shown. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.standin.AdStandIn;

public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        AdStandIn.load(adUnitId, () -> loadCallback.onAdLoaded(new InterstitialAd()),
                message -> loadCallback.onAdFailedToLoad(new LoadAdError(message)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            AdStandIn.post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("Used up")));
            return;
        }
        shown = true;
        AdStandIn.show("AdMob interstitial", () -> callback.onAdShowedFullScreenContent(),
                () -> callback.onAdDismissedFullScreenContent());
    }
}
