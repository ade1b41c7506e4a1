/*
 * The launcher: fetches the ad configuration from the app's server, stores its JSON under "ads" in
 * the "HotCall" preferences, where HotCallPrefs.getAdsData reads it, then opens MainActivity.
 * Without a connection, or when the server gives no configuration, it shows the internet prompt.
 */
package in.video.chat.call;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import base.BaseActivity;

import in.video.chat.call.MModel.AdsModel;
import in.video.chat.call.call_connect.DialogCancelListener;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            showInternetPrompt();
            return;
        }
        ApiClient.create(this).fetchAds().enqueue(new Callback<AdsModel>() {
            @Override
            public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
                if (response.body() == null) {
                    showInternetPrompt();
                    return;
                }
                getSharedPreferences("HotCall", MODE_PRIVATE).edit()
                        .putString("ads", new Gson().toJson(response.body())).apply();
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(Call<AdsModel> call, Throwable t) {
                showInternetPrompt();
            }
        });
    }

    private void showInternetPrompt() {
        new AlertDialog.Builder(this)
                .setMessage("Please enable your Internet connection !")
                .setCancelable(true)
                .setPositiveButton("OK", new DialogCancelListener())
                .create().show();
    }
}
