/* Shared by the ad network stand-ins: their one rule of loading and showing, and their views. */
package com.standin;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import java.util.function.Consumer;

public final class AdStandIn {

    /** Posts filled when the unit or placement ID is non-empty, else failed with a message. */
    public static void load(String id, Runnable filled, Consumer<String> failed) {
        post(() -> {
            if (id == null || id.isEmpty()) {
                failed.accept("No ad unit or placement ID");
            } else {
                filled.run();
            }
        });
    }

    /** Logs a full-screen ad as shown, then posts its shown and its closed callbacks. */
    public static void show(String ad, Runnable shown, Runnable closed) {
        Log.i("AdStandIn", ad + " shown");
        post(shown);
        post(closed);
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Makes the view a solid box with the word "Ad". */
    public static void box(TextView view, int colour) {
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
    }
}
