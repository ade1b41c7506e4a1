/* Stand-in for Google Mobile Ads: AdSize, unused by the stand-in banner. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
