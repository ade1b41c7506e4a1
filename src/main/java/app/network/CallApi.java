/*
 * Retrofit declarations of three endpoints: a video.php POST with uniqid and type queries, plus a
 * GET and a raw-body POST on addkey.php; callers run each returned Call.
 */
package app.network;

import app.response.AddKeyResponse;

import in.video.chat.call.MModel.AdsModel;
import in.video.chat.call.MModel.CallModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CallApi {

    @POST("video.php")
    Call<CallModel> fetchVideoCall(@Query("uniqid") String uniqid, @Query("type") String type);

    @GET("addkey.php")
    Call<AdsModel> fetchAds();

    @POST("addkey.php")
    Call<AddKeyResponse> addKey(@Body RequestBody jsonRequestBody);

}
