/*
 * Handles the dismissal of an AdMob interstitial that was loaded through AdMobLoadCallback: it
 * requests the next AdMob ad and then opens the manager's pending intent.
 */
package in.video.chat.call.Ads;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdMobFullScreenCallback extends FullScreenContentCallback {
    public final AdMobLoadCallback loadCallback;

    public AdMobFullScreenCallback(AdMobLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The next request starts before the screen opens, and its result comes back through
        // AdMobReloadLoadCallback.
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
