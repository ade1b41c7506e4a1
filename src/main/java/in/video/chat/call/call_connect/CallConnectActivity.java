/*
 * Plays the video named by the "VIDEO" intent extra while showing a live camera preview on a
 * SurfaceView, with one button that leaves the screen and one that turns the camera on or off.
 * Camera setup runs in stages: onStart calls startCamera, the open result arrives in
 * cameraCallback, and both onOpened and surfaceChanged post a message to handleMessage.
 * handleMessage builds the capture session only once both the device and the surface are ready.
 * CaptureSessionCallback then starts a repeating preview request. onStop and the camera button
 * tear the session and device down in the same order. If the video fails to play, errorListener
 * asks the server for a call when the network is up, or shows an alert when it is not.
 */
package in.video.chat.call.call_connect;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.video.chat.call.R;

import callbacks.CallResponseCallback;
import databinding.ActivityCallConnectBinding;
import app.network.ApiClient;
import app.network.CallApi;
import app.network.HotCallPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements SurfaceHolder.Callback to learn when the preview surface exists, and Handler.Callback
 * so that session creation from both camera and surface events goes through one method.
 */
public class CallConnectActivity extends AppCompatActivity implements SurfaceHolder.Callback, Handler.Callback {

    /**
     * Refers to this activity so that the anonymous listeners can pass it as a Context.
     */
    public CallConnectActivity activity;
    public ActivityCallConnectBinding binding;
    /**
     * Taken from the "VIDEO" extra in onCreate; it is null when the extra is absent.
     */
    public String videoPath = "";
    /**
     * Taken from the "TYPE" extra; sent as the type argument of the call request in errorListener.
     */
    public String typestr = "";
    /**
     * Assigned by errorListener when playback fails.
     */
    public AlertDialog dialog;

    /**
     * Set by surfaceChanged once the surface exists, and cleared by surfaceDestroyed.
     */
    public boolean surfaceReady = false;
    /**
     * True once an open has been requested; while it is false, the video button calls startCamera
     * instead of toggling.
     */
    public boolean cameraStarted = false;
    /**
     * Records the toggle state the user asked for. It is set before the open finishes, so it can
     * be true while cameraDevice is still null.
     */
    public boolean cameraOpen = false;
    /**
     * Stays null if getCameraIdList throws, and then cameraId() returns null and the camera is
     * never opened.
     */
    public String[] cameraIds;
    public CameraManager cameraManager;
    /**
     * Non-null only between onOpened and a teardown in onStop or the camera button.
     */
    public CameraDevice cameraDevice;
    public Handler handler;
    /**
     * The only output target for both the capture session and the preview request.
     */
    public Surface surface = null;
    /**
     * Assigned in CaptureSessionCallback.onConfigured, not when the session is requested.
     */
    public CameraCaptureSession captureSession;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the layout views, failing on the first one that is missing
        View view = getLayoutInflater().inflate(R.layout.activity_call_connect, null, false);
        LottieAnimationView animationView = ViewBindings.findChildViewById(view, R.id.animationView);
        if (animationView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.animationView)));
        }
        AppCompatImageView ivReciver = ViewBindings.findChildViewById(view, R.id.ivReciver);
        if (ivReciver == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivReciver)));
        }
        AppCompatImageView ivVideo = ViewBindings.findChildViewById(view, R.id.ivVideo);
        if (ivVideo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivVideo)));
        }
        SurfaceView mSurfaceView = ViewBindings.findChildViewById(view, R.id.mSurfaceView);
        if (mSurfaceView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.mSurfaceView)));
        }
        VideoView videoview = ViewBindings.findChildViewById(view, R.id.videoview);
        if (videoview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.videoview)));
        }
        // The inflated layout's root must be a RelativeLayout, or this cast throws
        // ClassCastException.
        RelativeLayout root = (RelativeLayout) view;
        binding = new ActivityCallConnectBinding(root, animationView, ivReciver, ivVideo, mSurfaceView, videoview);
        setContentView(root);
        activity = this;

        videoPath = getIntent().getStringExtra("VIDEO");
        typestr = getIntent().getStringExtra("TYPE");

        // Created on the thread running onCreate, so handleMessage runs on that same thread.
        handler = new Handler(this);

        // Registered during onCreate so that the first surfaceCreated and surfaceChanged calls are
        // not missed.
        binding.mSurfaceView.getHolder().addCallback(this);
        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            cameraIds = cameraManager.getCameraIdList();
            for (String id : cameraIds) {
                Log.v("CamTest", "CameraID: " + id);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        // Assigned here in onCreate, before onStart calls startCamera, so openCamera never
        // receives a null callback.
        cameraCallback = new CameraDevice.StateCallback() {

            @Override
            public void onOpened(@NonNull final CameraDevice device) {
                // A camera that opens after the screen stopped is released; onStart opens it again.
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    device.close();
                    return;
                }
                // Keeps the device and sends message 1; if the surface is not ready yet, the later
                // message 2 from surfaceChanged builds the session instead.
                cameraOpen = true;
                cameraDevice = device;
                cameraStarted = true;
                handler.sendEmptyMessage(1);

            }

            @Override
            public void onDisconnected(@NonNull final CameraDevice camera) {
            }

            @Override
            public void onError(@NonNull final CameraDevice camera, final int error) {
            }
        };

        // The receiver icon leaves the screen through the normal back handling.
        binding.ivReciver.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.ivVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!cameraStarted) {
                    startCamera();
                    return;
                }

                // Turning the camera off repeats the onStop teardown, then hides the preview.
                if (cameraOpen) {
                    binding.ivVideo.setImageResource(R.mipmap.ic_video);
                    cameraOpen = false;
                    try {
                        if (captureSession != null) {
                            captureSession.stopRepeating();
                            captureSession.close();
                            captureSession = null;
                        }
                    } catch (CameraAccessException exception) {
                        exception.printStackTrace();
                    } catch (IllegalStateException exception) {
                        exception.printStackTrace();
                    } finally {
                        // Cleared so that a later open can build a new session in handleMessage.
                        sessionCreated = false;
                        if (cameraDevice != null) {
                            cameraDevice.close();
                            cameraDevice = null;
                            captureSession = null;
                        }
                    }
                    binding.mSurfaceView.setVisibility(View.GONE);

                } else {
                    // Turning the camera on makes the SurfaceView visible again; its
                    // surfaceChanged call then sends message 2, which builds the session once
                    // onOpened has stored the device.
                    cameraOpen = true;
                    binding.mSurfaceView.setVisibility(View.VISIBLE);

                    try {
                        binding.ivVideo.setImageResource(R.mipmap.ic_video_hide);
                        // openCamera is reached only when this check returns PERMISSION_GRANTED and a
                        // camera is listed.
                        if (ContextCompat.checkSelfPermission(CallConnectActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || cameraId() == null) {
                            return;
                        }
                        // new Handler() binds to the main looper here, so device state callbacks
                        // run on the main thread.
                        cameraManager.openCamera(cameraId(), cameraCallback, new Handler());
                    } catch (CameraAccessException cameraAccessException) {
                        cameraAccessException.printStackTrace();
                    }
                }
            }
        });
        // Playback starts at once and does not wait for the camera.
        playVideo(videoPath);
    }

    /**
     * Opens the camera when the CAMERA check returns PERMISSION_GRANTED and a camera is listed;
     * without the permission it may request it. Called on every onStart, so the camera reopens after
     * onStop released it.
     */
    public final void startCamera() {
        // Request code 1242 must match the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // A permission request is made only when no rationale is due; otherwise this call does
            // nothing.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1242);
                Toast.makeText(getApplicationContext(), "request permission", Toast.LENGTH_SHORT).show();
            }
        } else if (cameraId() != null) {
            try {
                // Both flags are set before the open completes; onOpened sets them again once the
                // device is ready.
                cameraOpen = true;
                cameraStarted = true;
                cameraManager.openCamera(cameraId(), cameraCallback, new Handler());
                binding.ivVideo.setImageResource(R.mipmap.ic_video_hide);
            } catch (CameraAccessException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * The second listed camera, usually the front one, else the only one; null when none is listed.
     */
    public final String cameraId() {
        // With ids {"0","1","2"}, min(1, 2) = 1 picks "1"; with {"0"}, min(1, 0) = 0 picks "0".
        return cameraIds == null || cameraIds.length == 0 ? null : cameraIds[Math.min(1, cameraIds.length - 1)];
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current permission state instead of grantResults, so a cancelled request with
        // empty result arrays is handled without indexing into them.
        if (requestCode == 1242 && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && cameraId() != null) {
            try {
                cameraOpen = true;
                cameraStarted = true;
                binding.ivVideo.setImageResource(R.mipmap.ic_video_hide);
                cameraManager.openCamera(cameraId(), cameraCallback, new Handler());
            } catch (CameraAccessException exception) {
                exception.printStackTrace();
            }
        }
    }

    public CameraDevice.StateCallback cameraCallback;

    public boolean sessionCreated = false;

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {

            case 1:
            case 2:
                // Whichever of messages 1 and 2 arrives second finds both conditions true;
                // sessionCreated keeps a later message from building a second session.
                if (surfaceReady && cameraDevice != null && !sessionCreated) {
                    List<Surface> surfaces = new ArrayList<>();
                    surfaces.add(surface);
                    try {
                        // A null handler delivers the session callbacks on this thread's looper.
                        cameraDevice.createCaptureSession(surfaces, new CaptureSessionCallback(), null);
                    } catch (CameraAccessException exception) {
                        exception.printStackTrace();
                    }
                    // Set even when createCaptureSession threw, so no retry happens until a
                    // teardown clears the flag.
                    sessionCreated = true;
                }
                break;
        }
        // Returns true for every message, marking it as handled.
        return true;
    }

    /**
     * Receives the outcome of the session requested in handleMessage.
     */
    public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {

        @Override
        public void onConfigured(CameraCaptureSession session) {
            Log.d("CamTest", "CaptureSessionConfigure onConfigured");
            captureSession = session;
            try {
                CaptureRequest.Builder builder =
                        cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

                builder.addTarget(surface);
                // The repeating request keeps frames flowing to the surface until stopRepeating
                // runs during teardown.
                captureSession.setRepeatingRequest(builder.build(), null, null);

            } catch (CameraAccessException exception) {
                Log.d("CamTest", "setting up preview failed");
                exception.printStackTrace();
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            // Failure is only logged; sessionCreated stays true, so nothing retries until the
            // camera is toggled or the screen stops.
            Log.d("CamTest", "CaptureSessionConfigure failed");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so the camera reopens after onStop released it.
        startCamera();
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            if (captureSession != null) {
                // Stops the repeating request before closing the session; a session that is
                // already closed throws IllegalStateException, which is caught below.
                captureSession.stopRepeating();
                captureSession.close();
                captureSession = null;
            }
        } catch (CameraAccessException exception) {
            exception.printStackTrace();
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        } finally {
            // The finally block releases the device even when stopping the session threw, and it
            // clears sessionCreated for the next start.
            sessionCreated = false;
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
                captureSession = null;
            }
        }
    }

    // Prepares the disconnect dialog and reports the call when the video cannot be played
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Runs when VideoView cannot play videoPath.
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
            alertBuilder.setMessage("User is Disconnected. Please wait some time.");
            alertBuilder.setCancelable(true);
            alertBuilder.setPositiveButton("OK", new DialogCancelListener());
            CallConnectActivity.this.dialog = alertBuilder.create();
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(CONNECTIVITY_SERVICE);
            // Checks the active network before any request is made.
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
                new HotCallPrefs(activity);
                CallApi callApi = ApiClient.create(activity);
                // The device's ANDROID_ID is sent as the caller id.
                String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                Map<String, String> params = new ArrayMap<>();
                params.put("uniqid", androidId);
                params.put("type", typestr);
                RequestBody.create(MediaType.get("application/json; charset=utf-8"), new JSONObject(params).toString());
                // The reply is handled asynchronously by CallResponseCallback with this activity.
                callApi.fetchVideoCall(androidId, typestr)
                        .enqueue(new CallResponseCallback(activity));
            } else {

                // When offline, an alert asks the user to enable the connection.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Please enable your Internet connection !");
                builder.setCancelable(true);
                builder.setPositiveButton("OK", new DialogCancelListener());
                builder.create().show();
            }
            // Returning true marks the error as handled, so VideoView neither shows its own error
            // dialog nor calls the completion listener.
            return true;
        }
    };

    public final void playVideo(String path) {
        binding.videoview.setVideoPath(path);
        binding.videoview.start();
        binding.videoview.setOnErrorListener(errorListener);
        binding.videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The screen closes when the video ends, unless the player reports that it is
                // still playing.
                if (mp.isPlaying()) return;
                finish();
            }
        });
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        surface = holder.getSurface();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Refreshes the surface and sends message 2 so that a session is built if the device is
        // already open.
        surface = holder.getSurface();
        surfaceReady = true;
        handler.sendEmptyMessage(2);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The flag blocks session creation until the next surfaceChanged call.
        surfaceReady = false;
    }
}
