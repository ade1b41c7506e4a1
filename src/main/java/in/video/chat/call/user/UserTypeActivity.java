/*
 * Opened by the home screen's start button. The user picks a type; the app asks the server for a
 * video of that type, keeps the answer's online count under "online" in the "HotCall" preferences,
 * and opens the call screen with the video. It also shows the native ad: a Facebook native ad
 * already held and loaded is shown at once, else a new one loads, whose failure goes on to AdMob
 * and then AppLovin.
 */
package in.video.chat.call.user;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import base.BaseActivity;

import in.video.chat.call.Ads.FacebookNativeListener;
import in.video.chat.call.Ads.NativeAdHolder;
import in.video.chat.call.Ads.NativeAdShowTask;
import in.video.chat.call.MModel.AdsModel;
import in.video.chat.call.MModel.CallModel;
import in.video.chat.call.R;
import in.video.chat.call.call_connect.CallConnectActivity;

import app.network.ApiClient;
import app.network.HotCallPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_type);

        NativeAdHolder.adsConfigLoader = new HotCallPrefs(this);
        NativeAdHolder.adsModel = new Gson().fromJson(NativeAdHolder.adsConfigLoader.getAdsData(), AdsModel.class);
        if (NativeAdHolder.facebookNative != null && NativeAdHolder.facebookNative.isAdLoaded()) {
            new NativeAdShowTask(this).run();
        } else {
            NativeAdHolder.facebookNative = new com.facebook.ads.NativeAd(this, NativeAdHolder.adsModel.fb_native);
            NativeAdHolder.facebookNative.loadAd(NativeAdHolder.facebookNative.buildLoadAdConfig()
                    .withAdListener(new FacebookNativeListener(this)).build());
        }

        View.OnClickListener pickType = view -> fetchVideo((String) view.getTag());
        findViewById(R.id.btnGirl).setOnClickListener(pickType);
        findViewById(R.id.btnBoy).setOnClickListener(pickType);
    }

    private void fetchVideo(String type) {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiClient.create(this).fetchVideoCall(androidId, type).enqueue(new Callback<CallModel>() {
            @Override
            public void onResponse(Call<CallModel> call, Response<CallModel> response) {
                CallModel callModel = response.body();
                if (callModel == null) {
                    onFailure(call, null);
                    return;
                }
                getSharedPreferences("HotCall", MODE_PRIVATE).edit().putString("online", callModel.girlsonline).apply();
                Intent intent = new Intent(UserTypeActivity.this, CallConnectActivity.class);
                intent.putExtra("VIDEO", callModel.video);
                intent.putExtra("TYPE", type);
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<CallModel> call, Throwable t) {
                Toast.makeText(UserTypeActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }
}
