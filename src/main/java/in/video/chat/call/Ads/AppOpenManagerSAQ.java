/*
 * Shows an AdMob app-open ad whenever the onStart path runs, reusing a loaded ad until it expires.
 * It tracks the visible activity through lifecycle callbacks registered on the application. It
 * also registers itself on ProcessLifecycleOwner, so AppOpenManagerSAQ_LifecycleAdapter can call onStart
 * on ON_START events. A missing or expired ad triggers a new load, and a failed load hands over to
 * AppLovinOpenManager.showAd. AppOpenFullScreenCallback clears the ad after dismissal, so the next
 * start loads a fresh one.
 */
package in.video.chat.call.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManagerSAQ implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static and public so AppOpenFullScreenCallback can set it while an ad is on screen, which
     * stops onStart from showing a second ad over it.
     */
    public static boolean isShowingAd = false;

    public AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private ApplicationClassSAQ application;
    private Activity currentActivity;

    /**
     * Stays 0 until the first successful load; it matters only together with a non-null appOpenAd.
     */
    private long loadTime = 0L;

    public AppOpenManagerSAQ(ApplicationClassSAQ myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // Returns early while a fresh ad is held, so repeated onStart calls do not stack load
        // requests.
        if (isAdAvailable()) return;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                AppOpenManagerSAQ.this.appOpenAd = appOpenAd;
                // Timestamp read by the expiry check in isAdAvailable.
                loadTime = (new Date()).getTime();
                Log.e("TAG", "onAdLoaded: ");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e("TAG", "onAdFailedToLoad: " + loadAdError);
                AppLovinOpenManager.showAd();
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, "123456", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * For example, an ad loaded 14,400,001 ms ago gives false, so onStart takes the loadAd branch
     * even though appOpenAd is still set.
     */
    public boolean isAdAvailable() {
        // A loaded ad is treated as usable for four hours
        return appOpenAd != null && (new Date().getTime() - loadTime) < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("MI4_AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new AppOpenFullScreenCallback(this);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad is shown in the activity most recently recorded by onActivityStarted or
            // onActivityResumed.
            appOpenAd.show(currentActivity);
        } else {
            Log.d("MI4_AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("MI4_AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, whether or not it is the one recorded.
        currentActivity = null;
    }

}
