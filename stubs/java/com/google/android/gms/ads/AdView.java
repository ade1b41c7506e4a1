/* Stand-in for Google Mobile Ads: the banner view, a green box with the word "Ad". */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import com.standin.AdStandIn;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        AdStandIn.box(this, 0xFF188038);
    }

    public void setAdSize(AdSize adSize) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest adRequest) {
        AdStandIn.load(adUnitId, () -> adListener.onAdLoaded(),
                message -> adListener.onAdFailedToLoad(new LoadAdError(message)));
    }
}
