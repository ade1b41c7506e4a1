/* Stand-in for Google Mobile Ads: NativeAd and its loaded listener; its headline is the word "Ad". */
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public String getHeadline() { return "Ad"; }

    public void destroy() {}
}
