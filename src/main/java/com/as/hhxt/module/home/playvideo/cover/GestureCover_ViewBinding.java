/*
 * Connects a GestureCover to its layout. It finds the volume, brightness and fast-forward boxes
 * and their icon and text views by id, and stores them in the target's fields, which unbind later
 * sets back to null. No listeners are attached, so unbinding only drops references, and it is
 * allowed once per binding.
 */
package com.as.hhxt.module.home.playvideo.cover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.as.hhxt.R;

public class GestureCover_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets a repeated call be caught.
   */
  private GestureCover target;

  @UiThread
  public GestureCover_ViewBinding(GestureCover target, View source) {
    this.target = target;

    target.mVolumeBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_volume_box, "field 'mVolumeBox'");
    target.mBrightnessBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_brightness_box, "field 'mBrightnessBox'");
    target.mVolumeIcon = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_icon, "field 'mVolumeIcon'", ImageView.class);
    target.mVolumeText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_text, "field 'mVolumeText'", TextView.class);
    target.mBrightnessText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_brightness_text, "field 'mBrightnessText'", TextView.class);
    target.mFastForwardBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_fast_forward_box, "field 'mFastForwardBox'");
    target.mFastForwardStepTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_step_time, "field 'mFastForwardStepTime'", TextView.class);
    target.mFastForwardProgressTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time, "field 'mFastForwardProgressTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureCover target = this.target;
    // Throwing here keeps a second unbind from quietly passing over fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVolumeBox = null;
    target.mBrightnessBox = null;
    target.mVolumeIcon = null;
    target.mVolumeText = null;
    target.mBrightnessText = null;
    target.mFastForwardBox = null;
    target.mFastForwardStepTime = null;
    target.mFastForwardProgressTime = null;
  }
}
