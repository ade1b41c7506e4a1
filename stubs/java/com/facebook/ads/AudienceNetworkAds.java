/* Stand-in for Audience Network: initialization, with nothing to do here. */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {}
}
