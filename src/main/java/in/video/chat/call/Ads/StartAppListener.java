/*
 * StartApp ad listener for AdManager; after a failed load, it moves on to loadVungleAd only when
 * adShowType is "S", and a received ad needs no action.
 */
package in.video.chat.call.Ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

final class StartAppListener implements AdEventListener {
    private final AdManager manager;

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        if (manager.adShowType.equals("S")) {
            manager.loadVungleAd();
        }
    }

    StartAppListener(AdManager manager) {
        this.manager = manager;
    }

}
