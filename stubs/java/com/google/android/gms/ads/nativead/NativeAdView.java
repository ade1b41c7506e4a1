/* Stand-in for Google Mobile Ads: a native ad's view; given its ad, its headline view is a green box with the word "Ad". */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.standin.AdStandIn;

public class NativeAdView extends FrameLayout {
    private View headlineView;

    public NativeAdView(Context context) { super(context); }

    public void setHeadlineView(View view) { headlineView = view; }

    public void setNativeAd(NativeAd ad) { AdStandIn.box((TextView) headlineView, 0xFF188038); }
}
