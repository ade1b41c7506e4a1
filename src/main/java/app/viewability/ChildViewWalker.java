package app.viewability;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.viewstate.ViewStateJson;

import org.json.JSONObject;

/**
 * Walks the children of a group, using itself as the walker so the whole subtree is covered.
 */
public final class ChildViewWalker implements ViewTreeVisitor {
    /**
     * Cached location array
     */
    public final int[] screenLocation = new int[2];


    @Override
    public final void traverse(View view, JSONObject path, ViewTreeVisitor.ViewVisitor visitor, boolean root, boolean isFriendlyObstruction) {

        // Confirm view group
        if (!(view instanceof ViewGroup)) {
            // A view that is not a group is a leaf, so it has no children to walk.
            return;
        }

        ViewGroup viewGroup = (ViewGroup) view;

        // Check for z order setting
        if (root) {
            // Group views by Z
            Map<Float, List<View>> zOrder = new HashMap<>();

            // Build initial map of views
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                // Add view to list
                View childView = viewGroup.getChildAt(index);
                // Children that share a Z value go into one list and keep their child index order.
                List<View> sameZ = zOrder.get(childView.getZ());
                if (sameZ == null) {
                    // First create
                    sameZ = new ArrayList<>();
                    zOrder.put(childView.getZ(), sameZ);
                }
                sameZ.add(childView);
            }

            // Pass views by order
            List<Float> zSorted = new ArrayList<>(zOrder.keySet());
            // Groups are sorted by ascending Z, so lower Z values are walked first.
            Collections.sort(zSorted);

            // Walk z order
            for (float z : zSorted) {
                // Walk all views of this z
                List<View> zViews = zOrder.get(z);
                for (View subView : zViews) {
                    // Walk this view
                    visitor.walkView(subView, this, path, isFriendlyObstruction);
                }
            }
        } else {
            // Loop over each view
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                // Walk this view
                // When root is false, children are walked in child index order and Z is ignored.
                View childView = viewGroup.getChildAt(index);
                visitor.walkView(childView, this, path, isFriendlyObstruction);
            }

        }
    }

    /**
     * A null view gives a zero rectangle at 0, 0.
     */
    @Override
    public final JSONObject buildViewInfo(View v) {
        // Check null
        if (v == null) {
            // Return default
            return ViewStateJson.create(0, 0, 0, 0);
        }

        // Get size
        int width = v.getWidth();
        int height = v.getHeight();
        // Get location
        v.getLocationOnScreen(screenLocation);
        // This is the top-left corner in screen pixels.
        int x = screenLocation[0];
        int y = screenLocation[1];

        // Build object
        return ViewStateJson.create(x, y, width, height);
    }

}
