/*
 * Robolectric tests of the user-type screen: picking a type asks the server for a video and opens
 * the call, and the native ad slot is filled from a chain of networks. setUp clears the static
 * NativeAdHolder fields, since a native ad held from an earlier test would otherwise be reused,
 * reads the stub ads.json, and sets ANDROID_ID to "device-1". open stores a configuration and
 * builds the screen; await polls for results that arrive from other threads.
 */
package in.video.chat.call.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.AdOptionsView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sun.net.httpserver.HttpServer;

import in.video.chat.call.Ads.NativeAdHolder;
import in.video.chat.call.R;
import in.video.chat.call.call_connect.CallConnectActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class UserTypeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String ads;

    @Before
    public void setUp() throws Exception {
        NativeAdHolder.facebookNative = null;
        NativeAdHolder.adMobNative = null;
        NativeAdHolder.appLovinAd = null;
        ads = Files.readString(Paths.get("stubs", "data", "ads.json"));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    private UserTypeActivity open(String config) {
        // commit writes synchronously, so the configuration is in place before the screen reads
        // it.
        app.getSharedPreferences("HotCall", 0).edit().putString("ads", config).commit();
        UserTypeActivity activity = Robolectric.buildActivity(UserTypeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T got = value.get();
        // Re-reads the value after each 50 ms sleep and idle, up to 100 times, about five seconds;
        // returns null if it never appears.
        for (int i = 0; i < 100 && got == null; i++, got = value.get()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got;
    }

    private static ViewGroup group(UserTypeActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void pickingATypeOpensTheCallWithTheServersVideo() throws Exception {
        HttpServer server = AppServer.start(18080, Paths.get("stubs", "data"));
        try {
            UserTypeActivity activity = open(ads);
            activity.findViewById(R.id.btnGirl).performClick();
            // The call screen opens only after the server answers off the main thread, hence the
            // wait.
            Intent call = await(() -> shadowOf(activity).getNextStartedActivity());
            assertEquals(CallConnectActivity.class.getName(), call.getComponent().getClassName());
            // The server picks by the ID: device-1 gets the third girl's video, no ID the first's
            assertEquals("http://127.0.0.1:18080/videos/girl/sofia.mp4", call.getStringExtra("VIDEO"));
            assertEquals("girl", call.getStringExtra("TYPE"));
            // The server's count of people online is stored as "online", the value the home header
            // shows followed by " Peoples".
            assertEquals("3", app.getSharedPreferences("HotCall", 0).getString("online", null));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anUnreachableServerIsToldAndNoCallOpens() throws Exception {
        // No server is running here, so the request fails, the unreachable message is toasted and
        // no screen opens.
        UserTypeActivity activity = open(ads);
        activity.findViewById(R.id.btnBoy).performClick();
        assertEquals(app.getString(R.string.server_unreachable), await(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void facebookNativeAdFillsThePlaceholderAndAHeldOneIsShownWithoutANewLoad() {
        UserTypeActivity first = open(ads);
        // The Audience Network ad is inflated into fl_adplaceholder with its call-to-action view,
        // and an AdOptionsView goes into the ad choices container.
        assertNotNull(group(first, R.id.fl_adplaceholder).getChildAt(0).findViewById(R.id.native_ad_call_to_action));
        assertTrue(group(first, R.id.ad_choices_container).getChildAt(0) instanceof AdOptionsView);

        com.facebook.ads.NativeAd held = NativeAdHolder.facebookNative;
        // A second screen finds the held ad: the same instance stays in the holder and exactly one
        // view fills the placeholder.
        UserTypeActivity second = open(ads);
        assertSame(held, NativeAdHolder.facebookNative);
        assertEquals(1, group(second, R.id.fl_adplaceholder).getChildCount());
    }

    @Test
    public void withoutAFacebookIdAdMobAndWithoutEitherAppLovinFillsNativeAdLayout() {
        // Blanking the Audience Network native ID in the stored JSON leads to an AdMob
        // NativeAdView in native_ad_layout and leaves fl_adplaceholder empty; blanking the AdMob
        // ID too leads to AppLovin.
        UserTypeActivity adMob = open(ads.replace("fb-native-placeholder", ""));
        assertTrue(group(adMob, R.id.native_ad_layout).getChildAt(0) instanceof NativeAdView);
        assertEquals(0, group(adMob, R.id.fl_adplaceholder).getChildCount());

        UserTypeActivity appLovin = open(ads.replace("fb-native-placeholder", "").replace("go-native-placeholder", ""));
        assertTrue(group(appLovin, R.id.native_ad_layout).getChildAt(0) instanceof MaxNativeAdView);
    }
}
