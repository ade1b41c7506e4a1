/*
 * Reads the "ads" string from the private "HotCall" preferences, returning empty when absent,
 * through a context the constructor stores statically, so an instance must be constructed before
 * getAdsData is called.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

public final class HotCallPrefs {

    public static Context appContext;
    public HotCallPrefs(Context context) {
        appContext= context;
    }

    public final String getAdsData(){
        SharedPreferences preferences = appContext.getSharedPreferences("HotCall", Context.MODE_PRIVATE);
        return  preferences.getString("ads","");
    }

}
