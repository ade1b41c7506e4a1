/*
 * When an AdMob native ad fails to load, moves the native ad chain on to AppLovin by loading a MAX
 * native ad into the native_ad_layout frame of the activity.
 */
package in.video.chat.call.Ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import in.video.chat.call.R;

public final class AdMobNativeFallbackListener extends AdListener {
    public final Activity activity;

    public AdMobNativeFallbackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        FrameLayout fl_adplaceholder = activity.findViewById(R.id.native_ad_layout);
        // The held ad is destroyed through the loader that loaded it, then that loader, before a
        // new one replaces it.
        if (NativeAdHolder.appLovinLoader != null) {
            if (NativeAdHolder.appLovinAd != null) NativeAdHolder.appLovinLoader.destroy(NativeAdHolder.appLovinAd);
            NativeAdHolder.appLovinAd = null;
            NativeAdHolder.appLovinLoader.destroy();
        }
        // The new loader is stored in NativeAdHolder so that AppLovinNativeListener and any later
        // failure here can destroy its ad and the loader itself.
        NativeAdHolder.appLovinLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_NATIVE_AD_UNIT_ID", activity);
        NativeAdHolder.appLovinLoader.setNativeAdListener(new AppLovinNativeListener(fl_adplaceholder));
        NativeAdHolder.appLovinLoader.loadAd();
    }
}
