/*
 * Receives StartApp display events for the ad shown by AdManager.showAdAndLaunch; only hiding does
 * anything, by scheduling DismissAndLaunchTask with the intent given here.
 */
package in.video.chat.call.Ads;

import android.content.Intent;
import android.os.Handler;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public final class StartAppDisplayListener implements AdDisplayListener {
    public final AdManager manager;
    public final Intent intent;

    public StartAppDisplayListener(AdManager manager, Intent intent) {
        this.manager = manager;
        this.intent = intent;
    }

    @Override
    public void adHidden(Ad ad) {
        // This overwrites the manager's handler field and uses the same one-second delay as the
        // other paths of showAdAndLaunch before the dialog closes and the screen opens.
        manager.handler = new Handler();
        manager.handler.postDelayed(new DismissAndLaunchTask(this), 1000L);
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
