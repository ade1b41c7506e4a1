package app.session;

import android.view.View;

/**
 * An ad whose view is tracked for viewability.
 */
public final class TrackedAd {
    private final View view;

    public TrackedAd(View view) {
        this.view = view;
    }

    public final View getView() {
        return view;
    }
}
