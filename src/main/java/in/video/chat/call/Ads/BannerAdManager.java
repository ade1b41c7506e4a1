/*
 * Fills a banner container through a chain of ad networks, moving to the next one whenever a load
 * fails. loadBanner tries Audience Network when fb_banner is set, then AdMob when go_banner is
 * set. Otherwise, or after AdMob fails, it calls showAdsByType. That method reads ads_show: "S"
 * tries StartApp first and falls back to Vungle, and any other value tries Vungle first and falls
 * back to StartApp. The stored configuration is parsed once in the constructor, and the container
 * is always cast to RelativeLayout, so it must be one.
 */
package in.video.chat.call.Ads;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import in.video.chat.call.MModel.AdsModel;

import app.network.HotCallPrefs;

import vungle.VungleBannerAd;
import vungle.VungleBannerListener;
import vungle.VungleBannerSize;
import vungle.VungleBannerView;
import vungle.VungleBaseAd;
import vungle.VungleError;

public final class BannerAdManager {

    private VungleBannerAd vungleBanner;
    private AdView adMobBanner;

    private Context context;
    private HotCallPrefs adsConfigStore;
    private AdsModel adsModel;
    private View container;
    /**
     * Empty until showAdsByType runs; the Vungle and StartApp failure listeners read it to tell
     * whether the other network has already been tried.
     */
    String show_ads_type = "";

    public BannerAdManager(Context context,  View container) {
        this.context = context;
        this.container = container;
        adsConfigStore = new HotCallPrefs(context);
        // Every later step reads adsModel, so the whole chain uses the configuration stored at
        // construction time; fb_banner, go_banner and ads_show must be non-null, since methods are
        // called on them directly.
        adsModel = new Gson().fromJson(adsConfigStore.getAdsData(), AdsModel.class);
    }


    /**
     * Each call builds a new Vungle banner and replaces the field; the view is added to the
     * container only after a successful load.
     */
    private void loadVungleBanner() {
        vungleBanner = new VungleBannerAd(context, "YOUR_VUNGLE_BANNER_PLACEMENT_ID",VungleBannerSize.BANNER);
        vungleBanner.setAdListener(new VungleBannerListener() {
            @Override
            public void onAdLoaded(VungleBaseAd baseAd) {
                Log.e("Vungle", "onAdLoaded: banner");

                VungleBannerView bannerView = vungleBanner.getBannerView();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
                ((RelativeLayout) container).addView(bannerView, layoutParams);
            }

            @Override
            public void onAdStart(VungleBaseAd baseAd) {

            }

            @Override
            public void onAdImpression(VungleBaseAd baseAd) {

            }

            @Override
            public void onAdEnd(VungleBaseAd baseAd) {

            }

            @Override
            public void onAdClicked(VungleBaseAd baseAd) {

            }

            @Override
            public void onAdLeftApplication(VungleBaseAd baseAd) {

            }

            @Override
            public void onAdFailedToLoad(VungleBaseAd baseAd, VungleError adError) {
                Log.e("Vungle", "onAdFailedToLoad: banner" + adError);
                // For example, with ads_show "S", a StartApp failure calls loadVungleBanner. If
                // Vungle then fails too, this check is false and the chain ends, so the two
                // networks never call each other in a loop.
                if (!show_ads_type.equals("S")) {
                    loadStartAppBanner();
                }
            }

            @Override
            public void onAdFailedToPlay(VungleBaseAd baseAd, VungleError adError) {
                Log.e("Vungle", "onAdFailedToPlay: banner" + adError);
            }
        });
        vungleBanner.load(null);
    }

    /**
     * Entry point to the second half of the chain, reached when no AdMob unit is configured or an
     * AdMob banner has failed.
     */
    public void showAdsByType() {
        show_ads_type = adsModel.ads_show;
        if (show_ads_type.equals("S")) {
            loadStartAppBanner();
        } else {
            loadVungleBanner();
        }
    }

    public void loadBanner() {
        if (!adsModel.fb_banner.isEmpty()) {
            // The Audience Network view is added before loading, so it occupies the container
            // while the request runs.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, adsModel.fb_banner, AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout) container).addView(adView);

            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("TAG", "onError: fb banner" + adError);

                    // On an Audience Network error, the view is replaced by an AdMob banner only
                    // when go_banner is set; otherwise the chain stops here without reaching
                    // showAdsByType.
                    if (!adsModel.go_banner.isEmpty()) {
                        ((RelativeLayout) container).removeAllViews();
                        adMobBanner = new AdView(context);
                        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                        adMobBanner.setAdUnitId(adsModel.go_banner);
                        ((RelativeLayout) container).addView(adMobBanner);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adMobBanner.loadAd(adRequest);
                        // AdMobFallbackListener passes a failed AdMob load on to showAdsByType,
                        // the same as the inline listener used when fb_banner is empty.
                        com.google.android.gms.ads.AdListener adMobFallbackListener = new AdMobFallbackListener(BannerAdManager.this);
                        adMobBanner.setAdListener(adMobFallbackListener);

                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();

            adView.loadAd(loadAdConfig);
        } else {
            // With no Audience Network ID, AdMob is tried directly, and the container is cleared
            // first.
            if (!adsModel.go_banner.isEmpty()) {


                ((RelativeLayout) container).removeAllViews();
                adMobBanner = new AdView(context);
                adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adMobBanner.setAdUnitId(adsModel.go_banner);
                ((RelativeLayout) container).addView(adMobBanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                adMobBanner.loadAd(adRequest);
                com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        // Continues the chain with StartApp or Vungle, depending on ads_show.
                        showAdsByType();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                };
                adMobBanner.setAdListener(adListener);


            } else {
                // Neither Audience Network nor AdMob is configured, so the chain starts at
                // showAdsByType.
                showAdsByType();
            }
        }
    }

    /**
     * Builds a StartApp banner and makes it the only view in the container. Its listener moves on
     * to Vungle after a failure only when ads_show was "S", that is, when StartApp was tried
     * first.
     */
    private void loadStartAppBanner() {
        Banner startAppBanner = new Banner(context);
        BannerListener bannerListener = new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                if (show_ads_type.equals("S")) {
                    loadVungleBanner();
                }

                Log.d("TAG", "onFailedToReceiveAd: Startup ad ");
            }

            @Override
            public void onImpression(View view) {
                Log.d("TAG", "onImpression:Startup ad ");
            }

            @Override
            public void onClick(View view) {
            }
        };
        startAppBanner.setBannerListener(bannerListener);
        ((RelativeLayout) container).removeAllViews();
        ((RelativeLayout) container).addView(startAppBanner);
    }

}
