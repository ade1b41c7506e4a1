/*
 * Robolectric tests that attach a 300x400 window holding tracked ad views and check the JSON tree
 * the root walker builds from them. setUp replaces the static ad registry and output-device status
 * before each test, so ads and status from an earlier test never reach the next walk. trackedAd
 * puts a view in a parent and registers it, and walk idles the main looper before building and
 * traversing, so layout has run when sizes are read.
 */
package app.viewability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.registry.TrackedAdRegistry;
import app.session.OutputDeviceStatus;
import app.session.TrackedAd;
import app.viewstate.OutputDeviceTracker;
import app.walker.TreeWalker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewabilityTest {
    private final RootViewWalker rootWalker = new RootViewWalker(new ChildViewWalker());
    private FrameLayout window;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        window = new FrameLayout(activity);
        // These 300x400 window parameters are the width and height the first test expects on the
        // single root entry.
        activity.getWindowManager().addView(window, new WindowManager.LayoutParams(300, 400,
                WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.OPAQUE));
        // A fresh registry per test; the static instance would otherwise still hold views added by
        // earlier tests.
        TrackedAdRegistry.instance = new TrackedAdRegistry();
        // NOT_DETECTED is the status the television test expects to raise the flag, and the other
        // tests expect it not to.
        OutputDeviceTracker.status = OutputDeviceStatus.NOT_DETECTED;
    }

    private View trackedAd(FrameLayout parent, int width, float z) {
        View ad = new View(window.getContext());
        // Only z differs in how ads are ordered; every ad gets height 50, and width comes from the
        // caller.
        ad.setZ(z);
        parent.addView(ad, new FrameLayout.LayoutParams(width, 50));
        TrackedAdRegistry.instance.add(new TrackedAd(ad));
        return ad;
    }

    private JSONObject walk() {
        // Idling runs pending layout passes so the walker reads measured sizes rather than zeros.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject json = rootWalker.buildViewInfo(null);
        // traverse adds the window and ad entries under "childViews" of the top-level object from
        // buildViewInfo.
        rootWalker.traverse(null, json, new TreeWalker(), true, false);
        return json;
    }

    @Test
    public void twoAdsInOneWindowGiveOneRootWithChildrenByZ() throws Exception {
        trackedAd(window, 100, 5f);
        trackedAd(window, 80, 1f);

        JSONObject json = walk();

        assertFalse(json.getBoolean("noOutputDevice"));
        JSONArray roots = json.getJSONArray("childViews");
        assertEquals(1, roots.length());
        JSONObject root = roots.getJSONObject(0);
        assertEquals(300, root.getInt("width"));
        assertEquals(400, root.getInt("height"));
        JSONArray ads = root.getJSONArray("childViews");
        assertEquals(2, ads.length());
        // The z=1 ad (width 80) comes before the z=5 ad (width 100), so children are expected in
        // ascending z.
        assertEquals(80, ads.getJSONObject(0).getInt("width"));
        assertEquals(100, ads.getJSONObject(1).getInt("width"));
        assertEquals(50, ads.getJSONObject(1).getInt("height"));
    }

    @Test
    public void hiddenDetachedAndTransparentAdsAreLeftOut() throws Exception {
        // Three ways out: an invisible ad, an ad inside an alpha-0 parent, and an ad whose parent
        // is never attached to the window.
        trackedAd(window, 100, 0f).setVisibility(View.INVISIBLE);
        FrameLayout transparent = new FrameLayout(window.getContext());
        transparent.setAlpha(0f);
        window.addView(transparent);
        trackedAd(transparent, 100, 0f);
        trackedAd(new FrameLayout(window.getContext()), 100, 0f);

        // Leaving every ad out is expected to drop the "childViews" key entirely, not to leave an
        // empty array.
        assertFalse(walk().has("childViews"));
    }

    @Test
    @Config(qualifiers = "television")
    public void tvWithNoOutputDeviceSetsTheFlag() throws Exception {
        // The flag needs both a television device and NOT_DETECTED; the first test, without the
        // television qualifier, expects false with the same status, and UNKNOWN here turns it off.
        assertTrue(rootWalker.buildViewInfo(null).getBoolean("noOutputDevice"));
        OutputDeviceTracker.status = OutputDeviceStatus.UNKNOWN;
        assertFalse(rootWalker.buildViewInfo(null).getBoolean("noOutputDevice"));
    }
}
