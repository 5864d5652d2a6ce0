// A small stand-in for BGASwipeBackLayout (cn.bingoogolapple.swipebacklayout), written for this
// app, with only the members the app calls.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;

/**
 * Takes the swipe-back settings an activity gives it but uses none: there is no swipe gesture, so
 * it never slides. Going back, by the back key or at the end of a swipe, finishes the activity.
 */
public class BGASwipeBackHelper {

    private Activity mActivity;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
    }

    public void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
    }

    public void setIsWeChatStyle(boolean isWeChatStyle) {
    }

    public void setIsNeedShowShadow(boolean isNeedShowShadow) {
    }

    public void setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
    }

    public void setSwipeBackThreshold(float threshold) {
    }

    /** No gesture is tracked, so a swipe is never under way. */
    public boolean isSliding() {
        return false;
    }

    /** Back key: closes the activity. */
    public void backward() {
        mActivity.finish();
    }

    /** End of a completed swipe: closes the activity. */
    public void swipeBackward() {
        mActivity.finish();
    }

    /** What the activity tells the helper and is told by it. */
    public interface Delegate {

        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
