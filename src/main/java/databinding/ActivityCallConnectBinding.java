/*
 * Holds the six views of the call-connect layout, each set once by the constructor and never
 * changed afterwards.
 */
package databinding;

import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of activity_call_connect, bound by CallConnectActivity.
 */
public final class ActivityCallConnectBinding {

    public final RelativeLayout root;
    public final LottieAnimationView animationView;
    public final AppCompatImageView ivReciver;
    public final AppCompatImageView ivVideo;
    /**
     * This view has no surface until its window lays it out and shows it; the start runner's host
     * hands it one at that point.
     */
    public final SurfaceView mSurfaceView;
    /**
     * The start runner's play step finds this view by the id videoview and plays its path.
     */
    public final VideoView videoview;

    public ActivityCallConnectBinding(RelativeLayout root, LottieAnimationView animationView, AppCompatImageView ivReciver,
                                      AppCompatImageView ivVideo, SurfaceView mSurfaceView, VideoView videoview) {
        this.root = root;
        this.animationView = animationView;
        this.ivReciver = ivReciver;
        this.ivVideo = ivVideo;
        this.mSurfaceView = mSurfaceView;
        this.videoview = videoview;
    }
}
