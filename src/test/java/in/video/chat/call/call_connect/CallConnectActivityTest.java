/*
 * Robolectric tests of the call screen: playback of the given video, the front camera and its
 * toggle, the camera permission request, and what happens on a playback error with and without a
 * connection. setUp registers cameras "0" and "1" and sets ANDROID_ID to "device-1", which the
 * error report must carry. start sets the camera permission, launches with the VIDEO and TYPE
 * extras, and idles the looper so the camera-open callback has arrived before assertions. Error
 * tests use idleUntil because the report request finishes on another thread.
 */
package in.video.chat.call.call_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import in.video.chat.call.R;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CallConnectActivityTest {

    /**
     * Points at the local AppServer port; only the error test with a connection actually starts
     * that server.
     */
    private static final String VIDEO = "http://127.0.0.1:18080/videos/girl/anna.mp4";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // With cameras "0" and "1" both present, the tests expect "1" to be opened.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    private CallConnectActivity start(boolean cameraGranted) {
        if (cameraGranted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        else shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, CallConnectActivity.class).putExtra("VIDEO", VIDEO).putExtra("TYPE", "girl");
        // No surface comes under Robolectric, so the camera opens before it, and no session is built
        CallConnectActivity activity = Robolectric.buildActivity(CallConnectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int image(CallConnectActivity activity) {
        // The resource the current drawable was created from tells which icon the toggle shows.
        return shadowOf(activity.binding.ivVideo.getDrawable()).getCreatedFromResId();
    }

    private static String message(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 60 x 50 ms, about three seconds, idling the main looper after each sleep.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final reading is returned so a test can assert either that the condition arrived or
        // that it never did.
        return condition.getAsBoolean();
    }

    @Test
    public void playsTheVideoAndFinishesWhenItCompletesOrOnHangUp() {
        CallConnectActivity activity = start(true);
        ShadowVideoView video = shadowOf(activity.binding.videoview);
        assertEquals(VIDEO, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Firing the completion listener by hand stands for the video reaching its end.
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertTrue(activity.isFinishing());

        CallConnectActivity hungUp = start(true);
        // ivReciver is the hang-up button.
        hungUp.binding.ivReciver.performClick();
        assertTrue(hungUp.isFinishing());
    }

    @Test
    public void cameraWithPermissionOpensTheFrontCameraAndToggles() {
        CallConnectActivity activity = start(true);
        assertEquals("1", activity.cameraDevice.getId());
        assertFalse(activity.sessionCreated);
        assertEquals(R.mipmap.ic_video_hide, image(activity));

        // First tap closes the camera: device null, ic_video icon, surface view gone; the second
        // tap reopens camera "1" after idling and restores both.
        activity.binding.ivVideo.performClick();
        assertNull(activity.cameraDevice);
        assertEquals(R.mipmap.ic_video, image(activity));
        assertEquals(View.GONE, activity.binding.mSurfaceView.getVisibility());

        activity.binding.ivVideo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", activity.cameraDevice.getId());
        assertEquals(R.mipmap.ic_video_hide, image(activity));
        assertEquals(View.VISIBLE, activity.binding.mSurfaceView.getVisibility());
    }

    @Test
    public void aDeviceWithOneCameraOpensItAndOneWithNoneOpensNothing() {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // Without "1", camera "0" opens; with neither left, no device opens and the screen still
        // starts.
        shadowOf(cameras).removeCamera("1");
        assertEquals("0", start(true).cameraDevice.getId());
        shadowOf(cameras).removeCamera("0");
        assertNull(start(true).cameraDevice);
    }

    @Test
    public void cameraWithoutPermissionAsksForItAndOpensOnceGranted() {
        CallConnectActivity activity = start(false);
        // Denied, the screen requests CAMERA with code 1242 and toasts "request permission";
        // tapping the toggle then opens nothing.
        assertEquals(1242, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("request permission", ShadowToast.getTextOfLatestToast());
        activity.binding.ivVideo.performClick();
        assertNull(activity.cameraDevice);
        assertEquals(R.mipmap.ic_video, image(activity));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Permission is granted in the shadow first so the screen's own check agrees with the
        // result; 0 is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1242, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", activity.cameraDevice.getId());
        assertEquals(R.mipmap.ic_video_hide, image(activity));
    }

    @Test
    public void playbackErrorWithConnectionReportsTheCallThenShowsDisconnected() throws Exception {
        // OkHttp's java.util.logging output is captured; the list is synchronized because the
        // handler runs on OkHttp threads while the test reads it.
        List<String> log = new ArrayList<>();
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        Handler handler = new Handler() {
            public void publish(LogRecord record) { synchronized (log) { log.add(record.getMessage()); } }
            public void flush() { }
            public void close() { }
        };
        okhttp.addHandler(handler);
        // Parent handlers are switched off so captured lines stay out of the console; both
        // settings are restored in finally.
        okhttp.setUseParentHandlers(false);
        HttpServer server = AppServer.start(18080, Paths.get("stubs", "data"));
        try {
            CallConnectActivity activity = start(true);
            // The error is reported as handled, and the disconnected dialog only appears once the
            // report request has completed.
            assertTrue(shadowOf(activity.binding.videoview).getOnErrorListener().onError(null, 1, 0));
            assertFalse(activity.dialog.isShowing());
            assertTrue(idleUntil(() -> activity.dialog.isShowing()));
            assertEquals("User is Disconnected. Please wait some time.", message(activity.dialog));
            synchronized (log) {
                // A "<-- 200" line for video.php with uniqid=device-1 and type=girl shows the
                // report carried ANDROID_ID and the TYPE extra and got a success answer.
                assertTrue(log.toString(), log.stream().anyMatch(m -> m.startsWith("<-- 200") && m.contains("/video.php?uniqid=device-1&type=girl")));
            }
        } finally {
            server.stop(0);
            okhttp.removeHandler(handler);
            okhttp.setUseParentHandlers(true);
        }
    }

    @Test
    public void playbackErrorWithoutConnectionAsksForInternetAndSendsNothing() throws Exception {
        // No active network: an internet prompt appears instead, and the screen's own dialog stays
        // hidden for the whole wait.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CallConnectActivity activity = start(true);
        shadowOf(activity.binding.videoview).getOnErrorListener().onError(null, 1, 0);
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Please enable your Internet connection !", message(prompt));
        assertFalse(idleUntil(() -> activity.dialog.isShowing()));
    }
}
