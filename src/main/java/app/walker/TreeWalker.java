package app.walker;

import android.util.Log;
import android.view.View;

import app.viewability.ViewTreeVisitor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON tree: each view walked becomes an entry of its parent's "childViews" array.
 */
public final class TreeWalker implements ViewTreeVisitor.ViewVisitor {

    @Override
    public final void walkView(View view, ViewTreeVisitor walker, JSONObject parentJson, boolean isFriendlyObstruction) {
        // Info of this view
        JSONObject viewJson = walker.buildViewInfo(view);

        // Append to the parent's children
        JSONArray childViews = parentJson.optJSONArray("childViews");
        try {
            if (childViews == null) {
                childViews = new JSONArray();
                parentJson.put("childViews", childViews);
            }
        } catch (JSONException e) {
            Log.e("TreeWalker", "Error with adding child view", e);
        }
        childViews.put(viewJson);

        // The root view of a window has its children walked by Z
        walker.traverse(view, viewJson, this, view.getRootView() == view, isFriendlyObstruction);
    }
}
