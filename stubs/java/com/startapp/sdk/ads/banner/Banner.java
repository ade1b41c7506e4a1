/* Stand-in for Start.io: the banner, an orange box with the word "Ad". It takes no ID and fills:
 * setting its listener posts onReceiveAd. */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.TextView;

import com.standin.AdStandIn;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        AdStandIn.box(this, 0xFFE65100);
    }

    public void setBannerListener(BannerListener listener) {
        AdStandIn.post(() -> listener.onReceiveAd(this));
    }
}
