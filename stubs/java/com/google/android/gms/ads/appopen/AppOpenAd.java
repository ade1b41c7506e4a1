/* Stand-in for Google Mobile Ads: the app-open ad, used up once shown. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.standin.AdStandIn;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            int orientation, AppOpenAdLoadCallback loadCallback) {
        AdStandIn.load(adUnitId, () -> loadCallback.onAdLoaded(new AppOpenAd()),
                message -> loadCallback.onAdFailedToLoad(new LoadAdError(message)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            AdStandIn.post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("Used up")));
            return;
        }
        shown = true;
        AdStandIn.show("AdMob app-open", () -> callback.onAdShowedFullScreenContent(),
                () -> callback.onAdDismissedFullScreenContent());
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
