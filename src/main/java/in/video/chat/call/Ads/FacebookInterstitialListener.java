/*
 * Handles events from the Facebook interstitial that AdManager's constructor loads. A dismissal
 * reloads the ad and opens the pending intent, and a load error hands over to AdMob; the other
 * callbacks only log.
 */
package in.video.chat.call.Ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class FacebookInterstitialListener implements InterstitialAdListener {
    public final AdManager manager;

    public FacebookInterstitialListener(AdManager manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("ContentValues", "Interstitial ad displayed.");

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("ContentValues", "Interstitial ad dismissed.");
        // The same Facebook ad object is loaded again so a later showAdAndLaunch can show it, and
        // the pending screen is opened straight after.
        manager.facebookInterstitial.loadAd();

        if (manager.pendingIntent != null) {
            manager.activity.startActivity(manager.pendingIntent);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());

        // Starts the fallback with the AdMob unit go_intertitial; AdMobLoadCallback either stores
        // the ad or goes on to StartApp or Vungle through showOrFallback.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(manager.activity, manager.adsModel.go_intertitial, adRequest,
                new AdMobLoadCallback(manager));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");

    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("ContentValues", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("ContentValues", "Interstitial ad impression logged!");
    }
}
