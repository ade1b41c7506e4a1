/*
 * At process start, initializes the Google Mobile Ads and Audience Network SDKs and then creates
 * both app-open managers.
 */
package in.video.chat.call.Ads;

import android.util.Log;

import app.BaseApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ApplicationClassSAQ extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        Log.e("TAG vfg", "Vungle SDK init onSuccess()");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AudienceNetworkAds.initialize(this);
        // The managers are not stored here. AppOpenManagerSAQ stays referenced through the
        // callbacks it registers on this application, and AppLovinOpenManager keeps its ad in
        // static fields.
        new AppOpenManagerSAQ(this);
        new AppLovinOpenManager(this);
    }
}
