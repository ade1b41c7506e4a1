/* Stand-in for Audience Network: AdSize, unused by the stand-in banner. */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
