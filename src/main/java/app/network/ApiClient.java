/*
 * Builds a new CallApi on each call: OkHttp logs every request and response, ApiInterceptor adds
 * the Accept header, and Gson turns JSON answers into objects.
 */
package app.network;

import android.content.Context;

import androidx.core.content.ContextCompat;

import callbacks.ApiInterceptor;

import in.video.chat.call.R;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app: the base URL comes from the base_url setting, and callbacks
 * are delivered on the main thread.
 */
public final class ApiClient {

    public static CallApi create(Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(loggingInterceptor);
        // Interceptors run in the order added, so the logged request doesn't show the Accept
        // header set here.
        clientBuilder.addInterceptor(new ApiInterceptor());
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL that isn't HTTP, or whose path lacks a final slash.
        retrofitBuilder.baseUrl(context.getString(R.string.base_url));
        retrofitBuilder.client(clientBuilder.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.callbackExecutor(ContextCompat.getMainExecutor(context));
        return retrofitBuilder.build().create(CallApi.class);
    }
}
