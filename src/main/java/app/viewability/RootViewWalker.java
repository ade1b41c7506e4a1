/*
 * Collects the distinct root views of tracked ads that are really on screen, orders them by
 * ascending Z, and passes each to the visitor together with the delegate walker, which then
 * handles their children. When no registry instance exists, nothing is walked. buildViewInfo
 * describes the root as a zero rectangle plus a noOutputDevice flag that can only be true on CTV
 * devices.
 */
package app.viewability;

import android.view.View;
import android.view.ViewParent;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

import app.device.DeviceInfo;
import app.registry.TrackedAdRegistry;
import app.session.DeviceCategory;
import app.session.OutputDeviceStatus;
import app.session.TrackedAd;
import app.viewstate.OutputDeviceTracker;
import app.viewstate.ViewStateJson;

import org.json.JSONException;
import org.json.JSONObject;

public final class RootViewWalker implements ViewTreeVisitor {
    public final ViewTreeVisitor delegate;

    public RootViewWalker(ViewTreeVisitor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void traverse(View view, JSONObject path, ViewTreeVisitor.ViewVisitor visitor, boolean root, boolean isFriendlyObstruction) {
        List<View> rootViews = new ArrayList<>();

        // Check if the tracked ad registry exists
        TrackedAdRegistry registry = TrackedAdRegistry.instance;
        if (registry != null) {
            Collection<TrackedAd> trackedAds = registry.getTrackedAds();
            // Sizes the identity lookup of root views from the ad count; with 4 tracked ads the
            // capacity is 4 * 2 + 3 = 11.
            int initialCapacity = (trackedAds.size() * 2) + 3;
            IdentityHashMap<View, View> rootLookup = new IdentityHashMap<>(initialCapacity);

            // Pass through all tracked ads
            for (TrackedAd trackedAd : trackedAds) {
                View adView = trackedAd.getView();

                // Ignore if null
                if (adView == null) {
                    continue;
                }

                // Determine if view is actually displayed
                boolean isActuallyVisible = false;

                // A view counts as visible only if it is attached, shown, and no view from itself
                // up through its View ancestors has alpha exactly zero.
                if (adView.isAttachedToWindow() && adView.isShown()) {
                    isActuallyVisible = true;
                    View search = adView;

                    do {
                        if (search == null) {
                            break;
                        }

                        float alpha = search.getAlpha();
                        if (alpha == 0.0F) {
                            isActuallyVisible = false;
                            break;
                        }

                        ViewParent parent = search.getParent();
                        // The climb stops when the parent is not a View, such as at the top of the
                        // hierarchy, which sets search to null and ends the loop.
                        search = parent instanceof View ? (View) parent : null;
                    } while (true);
                }

                // We only want to care about visible views
                if (!isActuallyVisible) {
                    continue;
                }

                // Get root view
                View rootView = adView.getRootView();

                // Confirm root view is valid
                if (rootView == null) {
                    continue;
                }

                // Root view can only be added once
                if (rootLookup.containsKey(rootView))
                    continue;

                // Store the root view
                rootLookup.put(rootView, rootView);

                // Add the root view if shown by z order
                float z = rootView.getZ();
                // Insertion sort step: move left past every earlier root with strictly greater Z,
                // so equal Z keeps arrival order; with Z values [0, 2] and z = 1, insertIndex goes
                // from 2 to 1 and the list becomes [0, 1, 2].
                int insertIndex = rootViews.size();
                while (insertIndex > 0) {
                    View previous = rootViews.get(insertIndex - 1);
                    if (!(previous.getZ() > z)) {
                        break;
                    }
                    insertIndex--;
                }

                rootViews.add(insertIndex, rootView);
            }

        }

        // Walk each root view
        for (View rootView : rootViews) {
            // Walk this view
            visitor.walkView(rootView, delegate, path, isFriendlyObstruction);
        }

    }

    @Override
    public final JSONObject buildViewInfo(View v) {
        // Build object
        JSONObject deviceStatus = ViewStateJson.create(0, 0, 0, 0);

        // Output device status
        boolean noOutputDevice = false;

        OutputDeviceStatus state;
        // Only CTV devices consult the tracker; others report UNKNOWN, so the flag stays false for
        // them.
        if (DeviceInfo.getDeviceCategory() != DeviceCategory.CTV) {
            state = OutputDeviceStatus.UNKNOWN;
        } else {
            state = OutputDeviceTracker.status;
        }

        // Only NOT_DETECTED sets the flag; every other status leaves it false.
        switch (state) {
            case NOT_DETECTED:
                noOutputDevice = true;
                break;
        }

        // Add output device status
        try {
            // A failed put is logged and the object is still returned, just without the flag.
            deviceStatus.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            Log.e("RootViewWalker", "Error with setting output device status", e);
        }

        return deviceStatus;
    }
}
