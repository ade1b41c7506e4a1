/*
 * Draws a loaded Facebook native ad with NativeAdHolder.populateNativeAd, or builds an AdMob
 * native loader when Facebook reports an error. NativeAdHolder.adsModel must be set before an
 * error arrives, because the AdMob unit ID is read from it. The other callbacks only log.
 */
package in.video.chat.call.Ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * Native ad chain: Facebook first. On error, AdMob native with adsModel.go_native is tried.
 * AdMobNativeFallbackListener then moves to AppLovin.
 */
public final class FacebookNativeListener implements NativeAdListener {
    public final Activity activity;

    public FacebookNativeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("Ads", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // A loaded AdMob native ad goes to AdMobNativeLoadedListener; a failure goes to
        // AdMobNativeFallbackListener, which moves on to AppLovin.
        AdLoader adLoader = new AdLoader.Builder(activity, NativeAdHolder.adsModel.go_native)
                .forNativeAd(new AdMobNativeLoadedListener(activity))
                .withAdListener(new AdMobNativeFallbackListener(activity)).build();

        adLoader.loadAd(new AdRequest.Builder().build());
        Log.e("Ads", "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Ads", "Native ad is loaded and ready to be displayed!");
        // Only show the ad that is still the current one
        if (NativeAdHolder.facebookNative == null || NativeAdHolder.facebookNative != ad) {
            return;
        }
        // Inflate Native Ad into Container
        NativeAdHolder.populateNativeAd(NativeAdHolder.facebookNative, activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Ads", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Ads", "Native ad impression logged!");
    }

}
