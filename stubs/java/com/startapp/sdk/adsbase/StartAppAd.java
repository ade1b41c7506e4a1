/* Stand-in for Start.io: the interstitial. It takes no ID, so a load always fills. */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.standin.AdStandIn;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean ready;

    public StartAppAd(Context context) {}

    public void loadAd(AdEventListener listener) {
        AdStandIn.post(() -> {
            ready = true;
            listener.onReceiveAd(this);
        });
    }

    public boolean isReady() { return ready; }

    public boolean showAd(AdDisplayListener listener) {
        ready = false;
        AdStandIn.show("Start.io interstitial", () -> listener.adDisplayed(this),
                () -> listener.adHidden(this));
        return true;
    }
}
