/* Shared by the Google Mobile Ads stand-ins: a full-screen ad, used up once shown. */
package com.standin;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class GmsFullScreenAd {
    private final String name;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected GmsFullScreenAd(String name) {
        this.name = name;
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
        AdStandIn.show(name, () -> callback.onAdShowedFullScreenContent(),
                () -> callback.onAdDismissedFullScreenContent());
    }
}
