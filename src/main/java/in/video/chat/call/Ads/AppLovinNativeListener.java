/*
 * Puts a loaded AppLovin MAX native ad into the given frame and records it in NativeAdHolder in
 * place of the previous ad.
 */
package in.video.chat.call.Ads;

import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class AppLovinNativeListener extends MaxNativeAdListener {
    public final FrameLayout layout;

    public AppLovinNativeListener(FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // The earlier ad is destroyed through the shared loader before the field is overwritten,
        // so only the latest ad stays referenced.
        if (NativeAdHolder.appLovinAd != null) {
            NativeAdHolder.appLovinLoader.destroy(NativeAdHolder.appLovinAd);
        }
        NativeAdHolder.appLovinAd = ad;
        // Clearing the frame first means the new ad view replaces the old one instead of being
        // added beside it.
        layout.removeAllViews();
        layout.addView(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }
}
