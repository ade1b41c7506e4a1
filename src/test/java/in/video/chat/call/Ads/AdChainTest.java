/*
 * Robolectric tests of the ad fallbacks on the home screen. home writes an AdsModel as JSON under
 * "ads" in the "HotCall" preferences and only then builds MainActivity, so the stored IDs decide
 * which network is used. Full-screen ads are seen through log entries with the tag "AdStandIn",
 * and launched checks that UserTypeActivity opened before collecting them.
 */
package in.video.chat.call.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.startapp.sdk.ads.banner.Banner;

import in.video.chat.call.MModel.AdsModel;
import in.video.chat.call.MainActivity;
import in.video.chat.call.R;
import in.video.chat.call.user.UserTypeActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import vungle.VungleBannerView;
import vungle.VungleBaseAd;
import vungle.VungleError;
import vungle.VungleInterstitialListener;

/** The home banner's and the start interstitial's fallback chains, chosen by the stored configuration. */
@RunWith(RobolectricTestRunner.class)
public class AdChainTest {

    /** The home screen with Audience Network and AdMob IDs set or empty, and ads_show. */
    private static MainActivity home(String facebook, String adMob, String adsShow) {
        AdsModel config = new AdsModel();
        // Chained assignment gives all Audience Network IDs one value; passing an empty string
        // stands for no ID on that network.
        config.fb_banner = config.fb_intertitial = config.fb_native = facebook;
        config.go_banner = config.go_intertitial = config.go_native = config.go_open = adMob;
        config.ads_show = adsShow;
        RuntimeEnvironment.getApplication().getSharedPreferences("HotCall", 0).edit()
                .putString("ads", new Gson().toJson(config)).apply();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View banner(MainActivity home) {
        RelativeLayout container = home.findViewById(R.id.adMobView11);
        // Exactly one banner view is expected in the container, whichever network supplied it.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    /** Taps start; returns the full-screen ads shown, after checking that the user-type screen opened. */
    private static List<String> start(MainActivity home) {
        // Clearing the log means only entries written after this tap are returned.
        ShadowLog.clear();
        home.findViewById(R.id.ivStartMatch).performClick();
        return launched(home);
    }

    private static List<String> launched(MainActivity home) {
        // Three seconds of looper time let delayed work run before the next started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(UserTypeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStandIn")) shown.add(item.msg);
        return shown;
    }

    @Test
    public void bannerComesFromTheFirstNetworkWithAnIdThenByAdsShow() {
        // Order traced: an Audience Network ID wins; with none, an AdMob ID; with neither,
        // ads_show "S" gives a Start.io banner and "V" a Vungle banner.
        assertTrue(banner(home("fb", "go", "V")) instanceof com.facebook.ads.AdView);
        assertTrue(banner(home("", "go", "V")) instanceof com.google.android.gms.ads.AdView);
        assertTrue(banner(home("", "", "S")) instanceof Banner);
        assertTrue(banner(home("", "", "V")) instanceof VungleBannerView);
    }

    @Test
    public void startShowsTheFirstReadyInterstitialThenOpensTheUserTypeScreen() {
        // With both IDs set and ads_show "S", only the Audience Network interstitial is logged, so
        // each tap shows at most one ad.
        assertEquals(List.of("Audience Network interstitial shown"), start(home("fb", "go", "S")));
        assertEquals(List.of("AdMob interstitial shown"), start(home("", "go", "S")));
        assertEquals(List.of("Start.io interstitial shown"), start(home("", "", "S")));
        assertEquals(List.of("Vungle interstitial shown"), start(home("", "", "V")));
    }

    @Test
    public void startWithNoAdReadyYetOpensTheUserTypeScreenAtOnce() {
        MainActivity home = home("fb", "go", "S");
        ShadowLog.clear();
        // A freshly built AdManager has no loaded ad yet, so showAdAndLaunch opens the screen with
        // nothing logged.
        new AdManager(home).showAdAndLaunch(new Intent(home, UserTypeActivity.class));
        assertEquals(List.of(), launched(home));
    }

    @Test
    public void aVungleAdThatFailsToPlayStillOpensTheUserTypeScreen() throws Exception {
        MainActivity home = home("", "", "V");
        AdManager ads = new AdManager(home);
        // Idle before reaching into the manager's Vungle ad.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the failure path is expected to start.
        ads.pendingIntent = new Intent(home, UserTypeActivity.class);
        // The listener is a private field of VungleBaseAd, so reflection is used to fire its
        // play-failure callback directly.
        Field listener = VungleBaseAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((VungleInterstitialListener) listener.get(ads.vungleAd)).onAdFailedToPlay(ads.vungleAd, new VungleError("Failed to play"));
        // Only the started-activity check in launched matters here; the returned list is ignored.
        launched(home);
    }
}
