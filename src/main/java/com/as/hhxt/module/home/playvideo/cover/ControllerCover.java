/*
 * Drives the player's control bar from the VideoView's state. The constructor binds the views,
 * wires the seek bar and starts a one-second tick. The tick copies duration and position into the
 * seek bar and time texts and refreshes the play icon, and it keeps posting itself until release()
 * removes it. While the user drags the seek bar, isTracking stops the tick from moving the thumb,
 * and the video seeks only when the drag ends. formatTime is also used by GestureCover for its
 * seek box.
 */
package com.as.hhxt.module.home.playvideo.cover;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.as.hhxt.R;

/**
 * The player's controls over the VideoView: back, title, play/pause, the position (seek bar and
 * the two time texts, refreshed every second) and the full-screen switch. The views are set by
 * ControllerCover_ViewBinding through ButterKnife.bind(this, root).
 */
public class ControllerCover {

    View mTopContainer;
    View mBottomContainer;
    ImageView mBackIcon;
    TextView mTopTitle;
    ImageView mStateIcon;
    TextView mCurrTime;
    TextView mTotalTime;
    ImageView mSwitchScreen;
    SeekBar mSeekBar;

    private Activity mActivity;
    private VideoView mVideoView;
    /**
     * The frame that holds the video and the covers; its height is switched for full screen.
     */
    private View mVideoContainer;
    /**
     * Container height saved on entering full screen and put back on leaving it; it may be a
     * layout constant such as WRAP_CONTENT rather than pixels.
     */
    private int mNormalHeight;
    private boolean isFullScreen = false;
    /**
     * True while a finger is on the seek bar; set and cleared only by its listener.
     */
    private boolean isTracking = false;

    private Handler mHandler = new Handler();
    /**
     * Reposts itself one second after each run, so it keeps running until release() removes it
     * from mHandler.
     */
    private Runnable mTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, 1000);
        }
    };

    public ControllerCover(Activity activity, View root, VideoView videoView) {
        mActivity = activity;
        mVideoView = videoView;
        // The parent is the frame that setFullScreen resizes, so the VideoView must already have a
        // parent when this runs.
        mVideoContainer = (View) videoView.getParent();
        ButterKnife.bind(this, root);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the current-time text here; progress set by the tick
                // already updates the text itself.
                if (fromUser) {
                    mCurrTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                // Progress is in milliseconds, because updateProgress sets the max to the
                // duration, so it goes to seekTo unchanged.
                mVideoView.seekTo(seekBar.getProgress());
            }
        });
        mHandler.post(mTick);
    }

    /**
     * Dispatches a click by view id; ids other than the three below are ignored.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cover_player_controller_image_view_back_icon:
                mActivity.finish();
                break;
            case R.id.cover_player_controller_image_view_play_state:
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
                // Refreshes the icon right away instead of waiting up to a second for the tick.
                updateStateIcon();
                break;
            case R.id.cover_player_controller_image_view_switch_screen:
                setFullScreen(!isFullScreen);
                break;
        }
    }

    public void setTitle(String title) {
        mTopTitle.setText(title);
    }

    /**
     * Plays the lesson's video from the start.
     */
    public void play(String url) {
        // Resets the bar and both texts to 00:00, so the previous video's values are not shown
        // before the tick reads the new duration.
        mSeekBar.setProgress(0);
        mCurrTime.setText(formatTime(0));
        mTotalTime.setText(formatTime(0));
        mVideoView.setVideoPath(url);
        mVideoView.start();
        updateStateIcon();
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Full screen turns the screen to landscape, hides the status bar and lets the video frame
     * fill the window; leaving it restores the portrait layout.
     */
    public void setFullScreen(boolean full) {
        isFullScreen = full;
        ViewGroup.LayoutParams params = mVideoContainer.getLayoutParams();
        if (full) {
            // Saved before it is overwritten, so leaving full screen can put it back.
            mNormalHeight = params.height;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            params.height = mNormalHeight;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The params were changed in place; setting them again makes the container lay out with
        // the new height.
        mVideoContainer.setLayoutParams(params);
    }

    /**
     * Stops the position updates; called when the player screen goes away.
     */
    public void release() {
        mHandler.removeCallbacks(mTick);
    }

    private void updateProgress() {
        int duration = mVideoView.getDuration();
        int position = mVideoView.getCurrentPosition();
        // getDuration is -1 before the video is prepared, so nothing is shown until then; while
        // tracking, the user's drag owns the thumb.
        if (duration > 0 && !isTracking) {
            mSeekBar.setMax(duration);
            mSeekBar.setProgress(position);
            mCurrTime.setText(formatTime(position));
            mTotalTime.setText(formatTime(duration));
        }
        // Runs even when the position update is skipped, so the icon follows pauses and the end of
        // playback.
        updateStateIcon();
    }

    private void updateStateIcon() {
        mStateIcon.setImageResource(mVideoView.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Milliseconds as mm:ss, or hh:mm:ss from one hour on.
     */
    static String formatTime(int ms) {
        // Integer division drops the milliseconds: 3725000 ms gives 3725 s, h=1, m=2, s=5 and
        // "01:02:05", while 65000 ms gives "01:05".
        int seconds = ms / 1000;
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        }
        return String.format("%02d:%02d", m, s);
    }
}
