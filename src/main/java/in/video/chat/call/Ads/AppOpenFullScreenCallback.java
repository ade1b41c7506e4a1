/*
 * Updates AppOpenManagerSAQ state around a shown app-open ad: it marks the ad as showing, and on
 * dismissal or a failure to show drops it and loads the next one.
 */
package in.video.chat.call.Ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    private final AppOpenManagerSAQ appOpenManager;

    @Override
    public void onAdDismissedFullScreenContent() {
        // Nulling the ad first makes isAdAvailable false, so the loadAd call below really requests
        // a new ad instead of returning early.
        appOpenManager.appOpenAd = null;
        AppOpenManagerSAQ.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that failed to show is dropped like a dismissed one, so the next start has a new ad.
        appOpenManager.appOpenAd = null;
        appOpenManager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManagerSAQ.isShowingAd = true;
    }

    AppOpenFullScreenCallback(AppOpenManagerSAQ appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

}
