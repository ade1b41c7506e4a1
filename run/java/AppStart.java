/*
 * The start command (README): starts the app's server replacement, then runs the app in Robolectric
 * the way Android starts it: the manifest's Application class, the startup provider, then the
 * launcher activity, on a device with a front and a back camera. Each new screen's surface views
 * get their surface, as the device's window gives them. After each step it prints what the screen
 * shows, with its dialogs, toasts and the ad stand-ins' log, and saves a PNG of the screen in
 * target/screens/. Steps come from -Dtaps=step,step,...: a view id to tap, id=text to
 * type text into a field, "back" to press back, "leave" to send the app to the background and
 * bring it back, "grant" to grant the permissions the app asked for, or "play" to play the
 * screen's video: the host fetches it, and a video that can't be fetched is a playback error.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostCamera.class)
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int screens;
    private int logsShown;
    private Dialog lastDialog;
    private CharSequence lastToast;

    @Test
    public void start() throws Exception {
        File[] old = new File("target/screens").listFiles();
        for (File file : old != null ? old : new File[0]) file.delete();
        com.sun.net.httpserver.HttpServer server = AppServer.start(18080, Paths.get("stubs/data"));
        try {
            Robolectric.setupContentProvider(InitializationProvider.class);
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                    Long.toHexString(new Random().nextLong()));
            CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
            shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
            shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            open(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
            for (String step : System.getProperty("taps", "").split(",")) {
                if (step.isBlank()) continue;
                System.out.println("\n>>> " + step);
                Activity top = stack.peek().get();
                if (step.equals("back")) {
                    top.onBackPressed();
                } else if (step.equals("grant")) {
                    ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                    int[] results = new int[request.requestedPermissions.length];
                    top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                } else if (step.contains("=")) {
                    ((TextView) top.findViewById(id(step.substring(0, step.indexOf('='))))).setText(step.substring(step.indexOf('=') + 1));
                } else if (step.equals("play")) {
                    play(top);
                } else if (step.equals("leave")) {
                    stack.peek().pause().stop();
                    settle();
                    stack.peek().restart().resume();
                } else {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id(step)) : null;
                    (view != null ? view : top.findViewById(id(step))).performClick();
                }
                settle();
                follow();
            }
        } finally {
            server.stop(0);
        }
    }

    private int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "in.video.chat.call");
    }

    /** Opens an activity over the current one. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.peek().pause();
        stack.push(Robolectric.buildActivity(type, intent).setup());
        createSurfaces(stack.peek().get().getWindow().getDecorView());
        settle();
        follow();
    }

    /** Gives each shown SurfaceView its surface, as the window does once the screen is laid out. */
    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView && view.isShown()) {
            ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) ((SurfaceView) view).getHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
            holder.emitSurfaceChanged(PixelFormat.OPAQUE, view.getWidth(), view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Follows activities started or finished since the last step, and prints the screen. */
    private void follow() throws Exception {
        Intent next = shadowOf(stack.peek().get()).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (stack.peek().get().isFinishing() || next != null) {
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals("in.video.chat.call")) {
                ActivityController<? extends Activity> below = stack.peek();
                boolean finishing = below.get().isFinishing();
                open(next);
                if (finishing) stack.remove(below.stop().destroy());
                else below.stop();
                return;
            } else if (next != null) {
                System.out.println(PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())
                        ? "(asks for " + String.join(", ", shadowOf(stack.peek().get()).getLastRequestedPermission().requestedPermissions) + ")"
                        : "(starts outside the app: " + next + ")");
                next = null;
                continue;
            }
            stack.pop().pause().stop().destroy();
            if (stack.isEmpty()) { System.out.println("(the app closed)"); return; }
            stack.peek().restart().resume();
            settle();
            next = shadowOf(stack.peek().get()).getNextStartedActivity();
        }
        print(stack.peek().get());
    }

    /** Runs the main looper, its delayed tasks, the server's answers and the screen's frames for two seconds. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!stack.isEmpty()) draw(stack.peek().get().getWindow().getDecorView());
            Thread.sleep(30);
        }
    }

    private static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Plays the screen's video as the device would: a video it can't fetch is a playback error. */
    private void play(Activity activity) throws Exception {
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(id("videoview")));
        String path = video.getVideoPath();
        boolean found;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
            found = connection.getResponseCode() == 200;
            connection.disconnect();
        } catch (Exception e) {
            found = false;
        }
        System.out.println("(plays " + path + (found ? ")" : ": it can't be fetched)"));
        if (found) video.getOnCompletionListener().onCompletion(new MediaPlayer());
        else video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
    }

    private void print(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== Screen: " + name);
        show(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            System.out.println("  Dialog:");
            show(dialog.getWindow().getDecorView(), "    ");
            lastDialog = dialog;
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) System.out.println("  Toast: " + toast);
        lastToast = toast;
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            if (logs.get(logsShown).tag.equals("AdStandIn")) System.out.println("  Ad: " + logs.get(logsShown).msg);
        }
        Bitmap bitmap = draw(activity.getWindow().getDecorView());
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (picture: " + file + ")");
    }

    /** Prints the shown views that carry text, and the other views with an id that hold no views, one a line. */
    private void show(View view, String indent) {
        if (!view.isShown()) return;
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? "#" + view.getResources().getResourceEntryName(view.getId()) + " " : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A plain text view inside an ad's view is named by that view
            String owner = (view.getClass().getName().startsWith("android") ? view.getParent() : view).getClass().getName();
            String type = owner.startsWith("android") ? "" : " [" + owner + "]";
            System.out.println(indent + id + "\"" + ((TextView) view).getText() + "\"" + type);
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() > 0) {
            System.out.println(indent + id + "(image " + view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()) + ")");
        } else if (!id.isEmpty() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            System.out.println(indent + id + "(" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) show(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
