/*
 * Loads an AppLovin MAX app-open ad and keeps one ready: the listener starts a new load after the
 * ad is hidden or fails to display. The ad and context are static so that the static showAd can be
 * called from AppOpenManagerSAQ when an AdMob open ad fails to load. Each new instance replaces
 * both fields, so the last one constructed wins.
 */
package in.video.chat.call.Ads;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinOpenManager {

    private static final String AD_UNIT_ID = "YOUR_APPLOVIN_AD_UNIT_ID";
    private static MaxAppOpenAd appOpenAd;
    private static Context context;

    public AppLovinOpenManager(Context context) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onStart() {
                showAd();
            }
        });
        AppLovinOpenManager.context = context;
        appOpenAd = new MaxAppOpenAd(AD_UNIT_ID, context);

        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                appOpenAd.loadAd();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                appOpenAd.loadAd();
            }
        });

        appOpenAd.loadAd();
    }

    /**
     * Does nothing until the constructor has created the ad and the AppLovin SDK is initialized.
     * If the ad is not ready yet, it starts a load instead, so only a later call can show it.
     */
    public static void showAd() {
        if (appOpenAd != null && (AppLovinSdk.getInstance(context).isInitialized())) {
            if (appOpenAd.isReady()) {
                appOpenAd.showAd(AD_UNIT_ID);
            } else {
                appOpenAd.loadAd();
            }
        }
    }

}
