/*
 * Side-swipe-back modes that BaseActivity.initSlidable compares against the stored setting.
 */
package com.as.hhxt.base;

public class Constant {
    //不可侧滑返回
    public static final int SLIDABLE_DISABLE = 0;
    //仅边缘侧滑返回
    public static final int SLIDABLE_EDGE = 1;
    //全屏侧滑返回
    public static final int SLIDABLE_FULL = 2;
}
