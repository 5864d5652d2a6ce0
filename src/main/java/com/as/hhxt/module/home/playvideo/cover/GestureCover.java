/*
 * Turns one-finger drags on the root view into seek, volume or brightness changes. The touch
 * listener feeds every event to a GestureDetector. The first scroll of a drag picks a mode in
 * startGesture from its direction and start point, and each scroll applies the drag, measured from
 * the down point, as a fraction of the root's size. Volume and brightness change live, while a
 * seek only updates the seek box. endGesture runs on finger lift or cancel: it performs the
 * pending seek, resets the mode and hides all three boxes.
 */
package com.as.hhxt.module.home.playvideo.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

/**
 * Drags on the video: a horizontal drag shows the seek box and seeks when the finger is lifted; a
 * vertical drag changes the volume on the right half and the brightness on the left half. The
 * views are set by GestureCover_ViewBinding through ButterKnife.bind(this, root).
 */
public class GestureCover {

    View mVolumeBox;
    View mBrightnessBox;
    ImageView mVolumeIcon;
    TextView mVolumeText;
    TextView mBrightnessText;
    View mFastForwardBox;
    TextView mFastForwardStepTime;
    TextView mFastForwardProgressTime;

    /**
     * Gesture modes; NONE until the first scroll of a drag picks one.
     */
    private static final int NONE = 0;
    private static final int SEEK = 1;
    private static final int VOLUME = 2;
    private static final int BRIGHTNESS = 3;

    private Activity mActivity;
    private View mRoot;
    private VideoView mVideoView;
    private AudioManager mAudioManager;
    private GestureDetector mGestureDetector;

    private int mMode = NONE;
    private int mStartPosition;
    /**
     * Target position in ms from the last onSeek, or -1 while there is none to apply.
     */
    private int mSeekTo = -1;
    private int mStartVolume;
    private float mStartBrightness;

    public GestureCover(Activity activity, View root, VideoView videoView) {
        mActivity = activity;
        mRoot = root;
        mVideoView = videoView;
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        ButterKnife.bind(this, root);
        mGestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each new touch clears the mode so the next scroll picks again; returning true
                // lets the detector go on to report scrolls.
                mMode = NONE;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mMode == NONE) {
                    startGesture(e1, distanceX, distanceY);
                }
                // Both deltas are measured from the down event, not from the last scroll, so the
                // fractions are totals since the drag began; dy is positive for an upward drag.
                float dx = e2.getX() - e1.getX();
                float dy = e1.getY() - e2.getY();
                switch (mMode) {
                    case SEEK:
                        onSeek(dx / mRoot.getWidth());
                        break;
                    case VOLUME:
                        onVolume(dy / mRoot.getHeight());
                        break;
                    case BRIGHTNESS:
                        onBrightness(dy / mRoot.getHeight());
                        break;
                }
                return true;
            }
        });
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector sees the event first; endGesture then runs for lift and cancel
                // whether or not the detector handled the event.
                boolean handled = mGestureDetector.onTouchEvent(event);
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    endGesture();
                }
                return handled;
            }
        });
    }

    private void startGesture(MotionEvent e1, float distanceX, float distanceY) {
        // Ties go to seek; for a vertical drag the start point splits the view, with the right
        // half for volume and the left half for brightness.
        if (Math.abs(distanceX) >= Math.abs(distanceY)) {
            mMode = SEEK;
            mStartPosition = mVideoView.getCurrentPosition();
            mSeekTo = -1;
        } else if (e1.getX() > mRoot.getWidth() / 2) {
            mMode = VOLUME;
            mStartVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            mMode = BRIGHTNESS;
            float brightness = mActivity.getWindow().getAttributes().screenBrightness;
            // A negative window brightness means this window sets no override, so the drag starts
            // from the middle of the range.
            mStartBrightness = brightness < 0 ? 0.5f : brightness;
        }
    }

    /**
     * A drag over the whole width moves over the whole video.
     */
    private void onSeek(float percent) {
        int duration = mVideoView.getDuration();
        if (duration <= 0) {
            return;
        }
        // Clamped to [0, duration]: with duration 600000 and start 100000, a drag right over half
        // the width gives 400000 and a +300s step.
        mSeekTo = Math.max(0, Math.min(duration, mStartPosition + (int) (percent * duration)));
        // Integer division truncates toward zero, so -1500 ms shows as -1s; negative steps already
        // carry their minus sign.
        int step = (mSeekTo - mStartPosition) / 1000;
        mFastForwardStepTime.setText((step >= 0 ? "+" : "") + step + "s");
        mFastForwardProgressTime.setText(ControllerCover.formatTime(mSeekTo) + "/" + ControllerCover.formatTime(duration));
        mFastForwardBox.setVisibility(View.VISIBLE);
    }

    private void onVolume(float percent) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The cast truncates toward zero: with max 15 and start 5, a drag up half the height gives
        // 5+7=12, shown as 80%.
        int volume = Math.max(0, Math.min(max, mStartVolume + (int) (percent * max)));
        // Flags 0 changes the volume without showing the system volume panel.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        int shown = max > 0 ? volume * 100 / max : 0;
        mVolumeText.setText(shown == 0 ? "OFF" : shown + "%");
        mVolumeIcon.setImageResource(shown == 0
                ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
        mVolumeBox.setVisibility(View.VISIBLE);
    }

    private void onBrightness(float percent) {
        // Kept within [0.01, 1]; from 0.5, a drag up by 0.3 of the height sets 0.8 and shows 80%.
        float brightness = Math.max(0.01f, Math.min(1f, mStartBrightness + percent));
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.screenBrightness = brightness;
        mActivity.getWindow().setAttributes(attributes);
        mBrightnessText.setText((int) (brightness * 100) + "%");
        mBrightnessBox.setVisibility(View.VISIBLE);
    }

    private void endGesture() {
        // A seek drag on a video with no known duration never sets mSeekTo, so nothing is sought.
        if (mMode == SEEK && mSeekTo >= 0) {
            mVideoView.seekTo(mSeekTo);
        }
        mMode = NONE;
        mSeekTo = -1;
        mVolumeBox.setVisibility(View.GONE);
        mBrightnessBox.setVisibility(View.GONE);
        mFastForwardBox.setVisibility(View.GONE);
    }
}
