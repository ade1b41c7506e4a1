/*
 * AdMob banner listener for the path where Audience Network failed first. A failed load hands
 * control to BannerAdManager.showAdsByType, and the other callbacks only pass through to the base
 * class.
 */
package in.video.chat.call.Ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

final class AdMobFallbackListener extends AdListener {

    private final BannerAdManager manager;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Moves on to the StartApp or Vungle stage chosen by ads_show.
        manager.showAdsByType();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    AdMobFallbackListener(BannerAdManager manager) {
        this.manager = manager;
    }
}
