/*
 * Shows a full-screen interstitial ad before opening a screen, picking from Facebook, AdMob,
 * StartApp and Vungle. The constructor reads the ad configuration as JSON from HotCallPrefs and
 * starts a Facebook load. If that load errors, its listener requests AdMob, and a failed AdMob
 * load calls showOrFallback, which loads StartApp or Vungle according to ads_show. showAdAndLaunch
 * stores the intent in pendingIntent, shows a dialog the user cannot cancel, and displays
 * whichever ad is ready; each network's close or end callback then starts pendingIntent. The
 * static startAppAd is shared by every AdManager, and each new instance replaces it.
 */
package in.video.chat.call.Ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.startapp.sdk.adsbase.StartAppAd;

import in.video.chat.call.MModel.AdsModel;
import in.video.chat.call.R;

import app.network.HotCallPrefs;
import vungle.VungleAdConfig;
import vungle.VungleError;
import vungle.VungleInterstitialAd;
import vungle.VungleBaseAd;
import vungle.VungleInterstitialListener;

public final class AdManager {

    /**
     * Set by the AdMob load callbacks when a load succeeds and reset to null when one fails;
     * showAdAndLaunch reads null as "no AdMob ad" and any other value as ready to show.
     */
    public InterstitialAd adMobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public VungleInterstitialAd vungleAd;
    public Activity activity;
    /**
     * Intent to open after an ad closes, read by the dismiss and end callbacks of every network;
     * nothing here clears it, so it keeps the last intent passed to showAdAndLaunch.
     */
    public Intent pendingIntent;
    public static StartAppAd startAppAd;
    public Dialog dialog;
    public Handler handler;
    public AdsModel adsModel;
    public HotCallPrefs adsConfigLoader;
    /**
     * Copied from adsModel.ads_show by showOrFallback; "S" selects StartApp and any other value
     * selects Vungle, and the Vungle callbacks check it again to decide what to load next.
     */
    public String adShowType = "";

    public AdManager(Activity activity) {
        this.activity = activity;


        startAppAd = new StartAppAd(activity);
        adsConfigLoader = new HotCallPrefs(this.activity);
        Gson gson = new Gson();
        // Network IDs and ads_show are all read from this model, so the stored JSON must parse to
        // a non-null AdsModel or the next line fails.
        adsModel = gson.fromJson(adsConfigLoader.getAdsData(), AdsModel.class);


        facebookInterstitial = new com.facebook.ads.InterstitialAd(this.activity, adsModel.fb_intertitial);

        InterstitialAdListener interstitialAdListener = new FacebookInterstitialListener(this, this.activity);

        // The Facebook load begins at construction, so the ad may already be loaded by the time
        // showAdAndLaunch runs; a load error hands over to AdMob in
        // FacebookInterstitialListener.onError.
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    /**
     * Requests the next AdMob interstitial with go_intertitial after a previous one is dismissed;
     * AdMobReloadLoadCallback either stores the result or calls showOrFallback.
     */
    public static void loadAdMobInterstitial(AdManager adManager) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(adManager.activity, adManager.adsModel.go_intertitial, adRequest,
                new AdMobReloadLoadCallback(adManager));
    }

    // Falls back to StartApp or Vungle depending on the configured ad source.
    public static void showOrFallback(AdManager adManager) {
        // Saving the choice on the manager lets the Vungle callbacks later follow the same source.
        adManager.adShowType = adManager.adsModel.ads_show;
        if (adManager.adShowType.equals("S")) {
            // This only loads the StartApp ad; showAdAndLaunch shows it later, and only if isReady
            // is true.
            startAppAd.loadAd(new StartAppListener(adManager));
        } else {
            adManager.loadVungleAd();
        }
    }


    // Shows the first interstitial that is ready, then launches the intent.
    public void showAdAndLaunch(Intent intent) {
        // The flag is added before the intent is stored, so every path that later starts
        // pendingIntent or intent starts it with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = intent;
        dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_ads, null);
        Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialog.setContentView(view);
        // The dialog cannot be dismissed by the user; each branch closes it itself, either in a
        // delayed task, just before Vungle plays, or in DismissAndLaunchTask after a StartApp ad
        // is hidden.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // Order of preference: a loaded Facebook ad, then a held AdMob ad, then StartApp, then
        // Vungle, and otherwise the intent opens without an ad. Example: Facebook not loaded,
        // adMobInterstitial null, StartApp not ready, and Vungle playable, so Vungle plays and
        // onAdEnd opens the intent.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            handler = new Handler();
            // After one second the dialog closes and the ad shows; the intent opens later, in
            // onInterstitialDismissed.
            handler.postDelayed(() -> {
                if (dialog.isShowing()) dialog.dismiss();
                facebookInterstitial.show();
            }, 1000);
        } else if (adMobInterstitial == null) {
            if (startAppAd.isReady()) {
                // The dialog stays open while the StartApp ad shows; the listener closes it and
                // opens the intent one second after the ad is hidden.
                startAppAd.showAd(new StartAppDisplayListener(this, intent));

            } else if (vungleAd != null && vungleAd.canPlayAd()) {
                if (dialog.isShowing()) dialog.dismiss();
                vungleAd.play(activity);
            } else {

                // No network has an ad ready, so the dialog closes after one second and the screen
                // opens straight away.
                handler = new Handler();
                handler.postDelayed(() -> {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    if (intent != null)
                        activity.startActivity(intent);
                }, 1000);


            }
        } else {
            handler = new Handler();
            handler.postDelayed(() -> {
                if (dialog.isShowing()) dialog.dismiss();
                // The full-screen callback attached when this ad loaded opens pendingIntent once
                // the ad is dismissed.
                adMobInterstitial.show(activity);
            }, 1000);
        }
    }


    /**
     * Each call builds a new VungleInterstitialAd and overwrites the field, so an earlier instance
     * that was never played is dropped.
     */
    public void loadVungleAd() {
        vungleAd = new VungleInterstitialAd(
                activity,
                "YOUR_VUNGLE_PLACEMENT_ID",
                new VungleAdConfig()
        );
        vungleAd.setAdListener(new VungleInterstitialListener() {
            @Override
            public void onAdLoaded(VungleBaseAd baseAd) {
                Log.e("Vungle", "onAdLoaded: int");
            }

            @Override
            public void onAdStart(VungleBaseAd baseAd) {
                Log.e("onAdStart", "yes");
            }

            @Override
            public void onAdImpression(VungleBaseAd baseAd) {
                Log.e("onAdImpression", "yes");
            }

            @Override
            public void onAdEnd(VungleBaseAd baseAd) {
                // A new Vungle ad is loaded after each one ends, unless StartApp is the configured
                // source, so one is ready for the next showAdAndLaunch.
                if (!adShowType.equals("S")) {
                    loadVungleAd();
                }
                if (pendingIntent != null) {
                    activity.startActivity(pendingIntent);
                }
                Log.e("onAdEnd", "yes");
            }

            @Override
            public void onAdFailedToLoad(VungleBaseAd ad, VungleError adError) {
                Log.e("onAdFailedToLoad", "yes =" + adError.getErrorMessage());

                Log.e("Vungle", "onAdFailedToLoad: int " + adError.getMessage());
                Log.e("Vungle", "onAdFailedToLoad: int " + adError.toString());
                // A failed Vungle load falls back to loading StartApp, unless StartApp is already
                // the configured source.
                if (!adShowType.equals("S")) {
                    startAppAd.loadAd(new StartAppListener(AdManager.this));
                }
            }

            @Override
            public void onAdFailedToPlay(VungleBaseAd baseAd, VungleError adError) {
                Log.e("onAdFailedToPlay", "yes");

                Log.e("Vungle", "onAdFailedToPlay: int");
                // The ad could not play, so the requested screen opens without it.
                if (pendingIntent != null) {
                    activity.startActivity(pendingIntent);
                }
            }

            @Override
            public void onAdClicked(VungleBaseAd baseAd) {
                Log.e("onAdClicked", "yes");

            }

            @Override
            public void onAdLeftApplication(VungleBaseAd baseAd) {
                Log.e("onAdLeftApplication", "yes");

            }
        });
        vungleAd.load(null);
    }

}
