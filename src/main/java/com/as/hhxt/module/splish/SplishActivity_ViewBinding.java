package com.as.hhxt.module.splish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.as.hhxt.R;

/**
 * ButterKnife binding for SplishActivity. unbind clears both the target and its bound view.
 */
public class SplishActivity_ViewBinding implements Unbinder {
  private SplishActivity target;

  @UiThread
  public SplishActivity_ViewBinding(SplishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplishActivity_ViewBinding(SplishActivity target, View source) {
    this.target = target;

    // Throws if iv_entry is missing from the layout or is not an ImageView.
    target.ivEntry = Utils.findRequiredViewAsType(source, R.id.iv_entry, "field 'ivEntry'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplishActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEntry = null;
  }
}
