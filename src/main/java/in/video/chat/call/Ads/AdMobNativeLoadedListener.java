package in.video.chat.call.Ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import in.video.chat.call.R;

/**
 * Shows the AdMob native ad loaded after a Facebook native error in the activity's
 * native_ad_layout, and keeps it in NativeAdHolder.adMobNative.
 */
public final class AdMobNativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;

    public AdMobNativeLoadedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Destroys the previous AdMob ad before replacing it, so only one is held at a time.
        if (NativeAdHolder.adMobNative != null) {
            NativeAdHolder.adMobNative.destroy();
        }
        NativeAdHolder.adMobNative = ad;
        NativeAdView adView = new NativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad);
        // Cleared so the container shows only the newest ad view.
        FrameLayout layout = activity.findViewById(R.id.native_ad_layout);
        layout.removeAllViews();
        layout.addView(adView);
    }
}
