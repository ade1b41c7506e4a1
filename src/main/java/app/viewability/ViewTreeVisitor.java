package app.viewability;

import android.view.View;

import org.json.JSONObject;

/**
 * A walker of one level of a view tree: it gives the JSON info of a view and walks its children.
 */
public interface ViewTreeVisitor {

    void traverse(View view, JSONObject path, ViewTreeVisitor.ViewVisitor visitor, boolean root, boolean isFriendlyObstruction);

    JSONObject buildViewInfo(View view);

    /**
     * Visits each view a walker reaches.
     */
    interface ViewVisitor {
        void walkView(View view, ViewTreeVisitor walker, JSONObject parentJson, boolean isFriendlyObstruction);
    }
}
