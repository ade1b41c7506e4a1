package in.video.chat.call.Ads;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps the AdMob native ad loaded after a Facebook native error in NativeAdHolder.adMobNative.
 * The activity argument is not stored.
 */
public final class AdMobNativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public AdMobNativeLoadedListener(Activity activity) {
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        NativeAdHolder.adMobNative = ad;
    }
}
