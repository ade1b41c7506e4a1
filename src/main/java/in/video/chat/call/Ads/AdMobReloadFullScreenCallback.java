/*
 * Handles the dismissal of an AdMob interstitial loaded through AdMobReloadLoadCallback: it
 * requests another AdMob ad and then opens the manager's pending intent.
 */
package in.video.chat.call.Ads;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdMobReloadFullScreenCallback extends FullScreenContentCallback {
    public final AdMobReloadLoadCallback loadCallback;

    public AdMobReloadFullScreenCallback(AdMobReloadLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Requesting here keeps the cycle going, since each dismissal leads to a new load through
        // the same reload callback.
        AdManager.loadAdMobInterstitial(loadCallback.manager);

        AdManager manager = loadCallback.manager;
        if (manager.pendingIntent != null) {
            manager.activity.startActivity(manager.pendingIntent);
        }
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }

}
