/*
 * Builds a screen with two plain views, registers both as tracked ads, then lets the root walker
 * build the window's JSON tree with TreeWalker as visitor and prints it indented by two spaces.
 * TreeWalker adds each view it is handed to its parent's childViews array and then has the walker
 * go on below that view.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.registry.TrackedAdRegistry;
import app.session.TrackedAd;
import app.viewability.ChildViewWalker;
import app.viewability.RootViewWalker;
import app.walker.TreeWalker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registers two ad views of an activity, walks their window and prints the tree. */
@RunWith(RobolectricTestRunner.class)
public class ViewabilityExample {

    @Test
    public void printTree() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        View banner = new View(activity);
        View video = new View(activity);
        screen.addView(banner, new FrameLayout.LayoutParams(320, 50));
        screen.addView(video, new FrameLayout.LayoutParams(300, 250));
        // Moves the second view to y=60, just below the 50-pixel-high first one, so the two
        // rectangles don't overlap.
        video.setY(60);
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();

        // A new registry is set here, so the two views are the only tracked ads.
        TrackedAdRegistry.instance = new TrackedAdRegistry();
        TrackedAdRegistry.instance.add(new TrackedAd(banner));
        TrackedAdRegistry.instance.add(new TrackedAd(video));

        RootViewWalker rootWalker = new RootViewWalker(new ChildViewWalker());
        JSONObject json = rootWalker.buildViewInfo(null);
        rootWalker.traverse(null, json, new TreeWalker(), true, false);
        System.out.println(json.toString(2));
    }
}
