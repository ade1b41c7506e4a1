/* Stand-in for Google Mobile Ads: the app-open ad, used up once shown. */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.standin.AdStandIn;
import com.standin.GmsFullScreenAd;

public class AppOpenAd extends GmsFullScreenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AppOpenAd() {
        super("AdMob app-open");
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            int orientation, AppOpenAdLoadCallback loadCallback) {
        AdStandIn.load(adUnitId, () -> loadCallback.onAdLoaded(new AppOpenAd()),
                message -> loadCallback.onAdFailedToLoad(new LoadAdError(message)));
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
