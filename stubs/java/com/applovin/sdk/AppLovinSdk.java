/* Stand-in for the AppLovin SDK. Nothing in the app initializes it, so it counts as initialized
 * once an instance exists. */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) { return new AppLovinSdk(); }

    public boolean isInitialized() { return true; }
}
