/*
 * Builds the home screen: it loads the stored ad configuration, fills the banner slot through
 * BannerAdManager, and wires the drawer, start, profile, terms, share and rate buttons. The start
 * button goes through AdManager.showAdAndLaunch, so the next screen opens via the interstitial
 * flow. Drawer entries close the drawer and start their screens directly. The header name and
 * online count come from the "HotCall" shared preferences, with fixed defaults when nothing is
 * stored.
 */
package in.video.chat.call;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;

import base.BaseActivity;

import in.video.chat.call.Ads.AdManager;
import in.video.chat.call.Ads.BannerAdManager;
import in.video.chat.call.MModel.AdsModel;
import in.video.chat.call.profile.ProfileActivity;
import in.video.chat.call.terms_condition.TermsConditionActivity;
import in.video.chat.call.user.UserTypeActivity;

import app.network.HotCallPrefs;

public class MainActivity extends BaseActivity {

    /**
     * Kept as a field because both the drawer button listener and closeDrawer need it after
     * onCreate returns.
     */
    private DrawerLayout drawerLayout;
    AdManager interstialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.e("dddd", "ddd");
        interstialAds = new AdManager(this);

        HotCallPrefs adsConfigStore = new HotCallPrefs(getApplicationContext());
        // The JSON is parsed here only so its banner, interstitial, native and open ad IDs can be
        // logged; BannerAdManager parses the same stored data again on its own.
        AdsModel adsModel = new Gson().fromJson(adsConfigStore.getAdsData(), AdsModel.class);
        Log.e("TAG", "onCreate:aaa" + adsModel.go_banner + adsModel.go_intertitial + adsModel.go_native + adsModel.go_open + adsModel.fb_banner + adsModel.fb_intertitial + adsModel.fb_native);


        // BannerAdManager casts this container to RelativeLayout whenever it adds ad views, so
        // adMobView11 must stay a RelativeLayout in the layout.
        RelativeLayout adView  =findViewById(R.id.adMobView11);
        BannerAdManager bannerAdManager=new BannerAdManager(MainActivity.this,adView);
        bannerAdManager.loadBanner();

        drawerLayout = findViewById(R.id.drawerView);
        findViewById(R.id.ivDrawer).setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));

        findViewById(R.id.ivStartMatch).setOnClickListener(view -> {
            Intent go_to = new Intent(MainActivity.this, UserTypeActivity.class);
            interstialAds.showAdAndLaunch(go_to);
        });

        findViewById(R.id.llUser).setOnClickListener(view -> {
            // The drawer is closed first so it is not left open behind the new screen; the same
            // order is used for the terms entry.
            closeDrawer();
            Intent go_to = new Intent(MainActivity.this, ProfileActivity.class);
            startActivity(go_to);
        });

        findViewById(R.id.llTerms).setOnClickListener(view -> {
            closeDrawer();
            Intent go_to = new Intent(MainActivity.this, TermsConditionActivity.class);
            startActivity(go_to);
        });

        findViewById(R.id.llShare).setOnClickListener(view -> {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "Hey check out video chat app at: https://play.google.com/store/apps/details?id=" + getPackageName());
            share.setType("text/plain");
            startActivity(share);
        });

        // The market: URI needs a store app to handle it; when none is installed, startActivity
        // throws ActivityNotFoundException, which is caught and reported with a toast instead of
        // ending the activity.
        findViewById(R.id.llRate).setOnClickListener(view -> {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
            }
        });

        TextView tvName = findViewById(R.id.tvName);
        TextView tvOnline = findViewById(R.id.tvOnline);
        // The new instance is not kept; the next line reads the static HotCallPrefs.appContext after
        // this construction, with "User Name" as the default when no name is stored.
        new HotCallPrefs(this);
        tvName.setText(HotCallPrefs.appContext.getSharedPreferences("HotCall", MODE_PRIVATE).getString("name", "User Name"));
        new HotCallPrefs(this);
        // When no count is stored, the label reads "206 Peoples".
        tvOnline.setText(HotCallPrefs.appContext.getSharedPreferences("HotCall", MODE_PRIVATE).getString("online", "206") + " Peoples");
    }

    /**
     * Guarded so that a tap on a drawer entry while the drawer is already closed does nothing
     * here.
     */
    private void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
    }

}
