/*
 * Receives the AdMob interstitial requested by AdManager.loadAdMobInterstitial after an earlier
 * AdMob ad is dismissed.
 */
package in.video.chat.call.Ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdMobReloadLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager manager;

    public AdMobReloadLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Storing the ad lets the next showAdAndLaunch use it; the callback set here both reloads
        // after dismissal and opens the pending intent.
        manager.adMobInterstitial = interstitialAd;
        Log.i("ContentValues", "onAdLoaded");
        manager.adMobInterstitial.setFullScreenContentCallback(
                new AdMobReloadFullScreenCallback(this)
        );
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ContentValues", loadAdError.getMessage());
        // With the field null, showAdAndLaunch skips AdMob, and StartApp or Vungle is loaded in
        // its place.
        manager.adMobInterstitial = null;
        AdManager.showOrFallback(manager);
    }
}
