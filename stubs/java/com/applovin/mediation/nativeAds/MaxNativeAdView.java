/* Stand-in for AppLovin MAX: a native ad's view, a purple box with the word "Ad". */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.TextView;

import com.standin.AdStandIn;

public class MaxNativeAdView extends TextView {
    public MaxNativeAdView(Context context) {
        super(context);
        AdStandIn.box(this, 0xFF6A1B9A);
    }
}
