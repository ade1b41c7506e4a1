/* Stand-in for Audience Network: the AdChoices view, a blue box with the word "Ad". */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import com.standin.AdStandIn;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        AdStandIn.box(this, 0xFF1877F2);
    }
}
