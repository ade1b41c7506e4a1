/*
 * Robolectric tests of the launcher, home, profile and terms screens. home stores the stub
 * ads.json text under "ads" in the "HotCall" preferences before building MainActivity, optionally
 * with a given intent so home can be opened the way another screen starts it. Tests that need the
 * network start AppServer on port 18080 with the stub data and stop it in a finally block, which
 * frees the port for later tests even when an assertion fails. Drawer checks rely on frames to
 * advance the open and close animations between clicks.
 */
package in.video.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import in.video.chat.call.profile.ProfileActivity;
import in.video.chat.call.terms_condition.TermsConditionActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * "HotCall" is the preferences file the screens read the name, online count and ad
     * configuration from.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("HotCall", 0);

    private MainActivity home(Intent intent) throws Exception {
        // The file text is stored unparsed, as the app would store the server's answer.
        prefs.edit().putString("ads", new String(Files.readAllBytes(Paths.get("stubs/data/ads.json")))).apply();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the drawer's animation frames. */
    private static void frames(Activity activity) {
        // Twenty 50 ms steps give one second of looper time, and drawing the decor view into a
        // 320x470 bitmap after each step lets the drawer advance its animation.
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    @Test
    public void launcherStoresTheServersAdConfigurationThenOpensHome() throws Exception {
        // A real HTTP server answers the launcher, whose request completes off the main thread,
        // hence the wall-clock waiting below.
        HttpServer server = AppServer.start(18080, Paths.get("stubs/data"));
        try {
            Activity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Polls for at most 100 x 50 ms, about five seconds, idling the main looper so
            // callbacks posted by the request run, and stops as soon as the launcher finishes.
            for (int i = 0; i < 100 && !launcher.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Comparing parsed JSON rather than raw text means formatting differences between the
            // file and the stored string do not fail the test.
            assertEquals(JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/ads.json")))),
                    JsonParser.parseString(prefs.getString("ads", "")));
            assertEquals(MainActivity.class.getName(), started(launcher));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void launcherWithoutAConnectionAsksForIt() {
        // A null active network makes the launcher treat the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please enable your Internet connection !", message.getText().toString());
        // Offline, the launcher only shows the prompt and starts no screen.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void headerShowsStoredNameAndOnlineCountOrDefaults() throws Exception {
        MainActivity home = home(null);
        // With no stored name or count, the header falls back to "User Name" and 206; the count is
        // always followed by " Peoples".
        assertEquals("User Name", text(home, R.id.tvName));
        assertEquals("206 Peoples", text(home, R.id.tvOnline));
        prefs.edit().putString("name", "Alex").putString("online", "12").apply();
        // A new activity is built because the header is read when the screen is created.
        home = home(null);
        assertEquals("Alex", text(home, R.id.tvName));
        assertEquals("12 Peoples", text(home, R.id.tvOnline));
    }

    @Test
    public void drawerOpensAndItsEntriesCloseItAndOpenTheirScreens() throws Exception {
        MainActivity home = home(null);
        DrawerLayout drawer = home.findViewById(R.id.drawerView);
        home.findViewById(R.id.ivDrawer).performClick();
        frames(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.llUser).performClick();
        frames(home);
        // isDrawerVisible being false means the drawer has fully closed, not merely started
        // closing.
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        assertEquals(ProfileActivity.class.getName(), started(home));
        home.findViewById(R.id.llTerms).performClick();
        assertEquals(TermsConditionActivity.class.getName(), started(home));
    }

    @Test
    public void shareSendsTheTextAndRateOpensTheMarketOrTellsThereIsNone() throws Exception {
        MainActivity home = home(null);
        home.findViewById(R.id.llShare).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=in.video.chat.call"));

        // With activity checking on, starting an intent nothing resolves fails, which drives the
        // rate button to its " unable to find market app" toast (note the leading space).
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.llRate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=in.video.chat.call"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        // Registering a resolver for the market URI makes the second tap start it instead of
        // toasting.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        home.findViewById(R.id.llRate).performClick();
        assertEquals(market.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void profileSavesTheNameThatTheNewHomeHeaderShows() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.etName)).setText("Maya");
        profile.findViewById(R.id.btnSave).performClick();
        assertEquals("Maya", prefs.getString("name", null));
        assertTrue(profile.isFinishing());
        // The intent the profile screen starts after saving is used to open home, whose header
        // must show the saved name.
        assertEquals("Maya", text(home(shadowOf(profile).getNextStartedActivity()), R.id.tvName));
    }

    @Test
    public void termsScreenShowsTheTerms() {
        Activity terms = Robolectric.buildActivity(TermsConditionActivity.class).setup().get();
        // The content frame's first child is a scroll container whose first child holds the terms
        // text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(terms.getString(R.string.terms), ((TextView) scroll.getChildAt(0)).getText().toString());
    }
}
