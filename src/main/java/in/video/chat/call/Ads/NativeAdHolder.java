/*
 * Keeps the shared native ad state in static fields and draws a Facebook native ad into the
 * current activity. The Facebook, AdMob and AppLovin objects live here so that listeners and tasks
 * created elsewhere can find, compare and destroy the current ad; since the fields are static,
 * each new ad replaces the previous one everywhere. populateNativeAd needs the activity to contain
 * fl_adplaceholder and ad_choices_container, and the fb_native layout to hold the views it looks
 * up.
 */
package in.video.chat.call.Ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;

import in.video.chat.call.MModel.AdsModel;
import in.video.chat.call.R;

import java.util.ArrayList;
import java.util.List;

import app.network.HotCallPrefs;

public final class NativeAdHolder {
    /**
     * The current Facebook native ad; FacebookNativeListener draws only an ad that is identical to
     * this one, and NativeAdShowTask draws this one only when it is loaded.
     */
    public static com.facebook.ads.NativeAd facebookNative;
    public static NativeAd adMobNative;
    public static NativeAdLayout facebookNativeLayout;
    public static LinearLayout nativeAdView;
    public static AdsModel adsModel;
    public static HotCallPrefs adsConfigLoader;
    /**
     * Works together with appLovinAd: the ad must be destroyed through the loader that created it,
     * and both AppLovin listeners do this before replacing either field.
     */
    public static MaxNativeAdLoader appLovinLoader;
    public static MaxAd appLovinAd;

    /**
     * Binds the ad to newly inflated views. Both the placeholder and the AdChoices container are
     * cleared before views are added, so calling this again for a new ad replaces the old views
     * rather than stacking them.
     */
    public static void populateNativeAd(com.facebook.ads.NativeAd ad, Activity activity) {
        // Unregister last ad
        ad.unregisterView();

        // Looked up anew on each call, so the ad is drawn into whichever activity is passed in.
        NativeAdHolder.facebookNativeLayout = activity.findViewById(R.id.fl_adplaceholder);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Ad view into the ad container, in place of any earlier one.
        NativeAdHolder.nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_native, NativeAdHolder.facebookNativeLayout, false);
        NativeAdHolder.facebookNativeLayout.removeAllViews();
        NativeAdHolder.facebookNativeLayout.addView(NativeAdHolder.nativeAdView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        // The AdChoices view is built against the placeholder layout and put at index 0 of its own
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, NativeAdHolder.facebookNativeLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = NativeAdHolder.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = NativeAdHolder.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = NativeAdHolder.nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = NativeAdHolder.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = NativeAdHolder.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = NativeAdHolder.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = NativeAdHolder.nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // When there is no call to action, the button is made INVISIBLE rather than GONE, so it
        // still takes up its space in the layout.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                NativeAdHolder.nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
