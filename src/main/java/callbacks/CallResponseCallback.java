package callbacks;

import in.video.chat.call.MModel.CallModel;
import in.video.chat.call.call_connect.CallConnectActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of the failed-call report: answered or not, shows the activity's prepared
 * "User is Disconnected" dialog.
 */
public final class CallResponseCallback implements Callback<CallModel> {

    private final CallConnectActivity activity;

    public CallResponseCallback(CallConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CallModel> call, Response<CallModel> response) {
        activity.dialog.show();
    }

    @Override
    public void onFailure(Call<CallModel> call, Throwable t) {
        activity.dialog.show();
    }
}
