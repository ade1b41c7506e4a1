/*
 * Receives the result of the AdMob interstitial request that FacebookInterstitialListener makes
 * after a Facebook load error.
 */
package in.video.chat.call.Ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdMobLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager manager;

    public AdMobLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Once the ad is stored, showAdAndLaunch picks AdMob; the callback is attached before any
        // show so that dismissal opens the pending intent.
        manager.adMobInterstitial = interstitialAd;
        Log.i("ContentValues", "onAdLoaded");
        manager.adMobInterstitial.setFullScreenContentCallback(
                new AdMobFullScreenCallback(this)
        );
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ContentValues", loadAdError.getMessage());
        // Clearing the field keeps showAdAndLaunch off the AdMob branch, and showOrFallback then
        // loads StartApp or Vungle.
        manager.adMobInterstitial = null;
        AdManager.showOrFallback(manager);
    }
}
