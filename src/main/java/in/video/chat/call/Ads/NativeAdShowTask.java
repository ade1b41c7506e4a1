/*
 * Runs later, as a posted task, to draw the shared Facebook native ad; it draws only when the ad
 * is loaded and not invalidated, and otherwise does nothing.
 */
package in.video.chat.call.Ads;

import android.app.Activity;

public final class NativeAdShowTask implements Runnable {
    public final Activity activity;

    public NativeAdShowTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NativeAdHolder.facebookNative != null && NativeAdHolder.facebookNative.isAdLoaded()) {
            if (NativeAdHolder.facebookNative.isAdInvalidated()) {
                return;
            }
            // Inflate Native Ad into Container
            NativeAdHolder.populateNativeAd(NativeAdHolder.facebookNative, activity);
        }
    }

}
