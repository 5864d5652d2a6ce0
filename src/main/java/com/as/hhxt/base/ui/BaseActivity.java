/*
 * Base for the app's activities. It sets up BGA swipe-back before super.onCreate and registers
 * itself with ActivityManager. It also offers helpers for the toolbar, an optional Slidr swipe
 * chosen by a setting, and launching other activities with string extras or a bundle. Back presses
 * and finished swipes both go through the BGA helper.
 */
package com.as.hhxt.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.as.hhxt.base.Constant;
import com.as.hhxt.utils.ContextUitls;
import com.as.hhxt.utils.SettingUtil;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrInterface;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity
        extends RxAppCompatActivity
        implements BGASwipeBackHelper.Delegate {
    /**
     * Set only by initSlidable when the setting enables Slidr; otherwise it stays null.
     */
    protected SlidrInterface slidrInterface;

    /**
     * Holds -1 until onCreate reads the custom icon value from settings.
     */
    private int iconType = -1;
    protected BGASwipeBackHelper mSwipeBackHelper;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //初始化SwipeBackHelper
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        iconType = SettingUtil.getInstance().getCustomIconValue();

        /*加入Activity管理*/
        ActivityManager.getInstance().add(this);
    }
    /**
     * 侧滑关闭 方法
     */
    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        // 设置滑动返回是否可用
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
    }

    /**
     * 是否支持滑动返回。这里在父类中默认返回 true 来支持滑动返回，如果某个界面不想支持滑动返回则重写该方法返回 false 即可
     */
    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * 正在滑动返回
     *
     * @param slideOffset 从 0 到 1
     */
    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    /**
     * 没达到滑动返回的阈值，取消滑动返回动作，回到默认状态
     */
    @Override
    public void onSwipeBackLayoutCancel() {

    }

    /**
     * 滑动返回执行完毕，销毁当前 Activity
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }

    //初始化Toolbar
    protected void initToolBar(Toolbar toolbar, boolean homeAsUpEnabled, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, otherwise getSupportActionBar has no toolbar-backed
        // action bar to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUpEnabled);
    }

    //初始化侧滑返回，0 为不可侧滑，1 为仅边缘侧滑
    protected void initSlidable() {
        // A stored 2 (full) leaves onlyedge false, so Slidr tracks the whole screen; 1 makes it
        // edge-only; 0 attaches nothing. This runs only when a subclass calls it, on top of the
        // BGA helper.
        int islidable = SettingUtil.getInstance().getSlidable();
        if (islidable != Constant.SLIDABLE_DISABLE) {
            boolean onlyedge = false;
            if (islidable == Constant.SLIDABLE_EDGE) onlyedge = true;
            SlidrConfig config = new SlidrConfig.Builder()
                    .edge(onlyedge)
                    .build();
            slidrInterface = Slidr.attach(this, config);
        }
    }
    /**
     * 返回，页面消失
     */
    @Override
    public void onBackPressed() {
        // A back press during a swipe is ignored; otherwise the helper closes the activity.
        if (!mSwipeBackHelper.isSliding()) {
            mSwipeBackHelper.backward();
        }
    }

    /*页面间跳转*/
    public void readyGo(Class<?> clazz) {
        readyGo(clazz,null,"");
    }

    public void readyGo(Class<?> clazz,String name,String value) {
        // The Intent(Context, Class) constructor only takes the package name from
        // ContextUitls.getContext() to build the component. startActivity is still called on this
        // activity.
        Intent intent = new Intent(ContextUitls.getContext(), clazz);
        if (value != null)
            intent = intent.putExtra(name, value);
        startActivity(intent);
    }

    public void readyGo(Class<?> clazz,String name,String value,String name2,String value2) {
        Intent intent = new Intent(ContextUitls.getContext(), clazz);
        // Both extras depend on the first value. If value is null neither is added, even when
        // value2 is set.
        if (value != null)
            intent = intent.putExtra(name, value).putExtra(name2, value2);
        startActivity(intent);
    }

    public void readyGo(Class<?> clazz, Parcelable Value) {
    }
    private void readyGo(Class<?> clazz, String key, Parcelable Value) {
        Intent intent = new Intent(ContextUitls.getContext(), clazz);
        if (Value != null)
            intent = intent.putExtra(key, Value);
        startActivity(intent);
    }
    /*页面间跳转，传递参数*/
    /**
     *一个参数
     * @param clazz
     * @param name
     * @param value
     * @param requsetcode
     */
    protected void readyGo(Class<?> clazz, String name, String value, int requsetcode) {
        Intent intent = new Intent(ContextUitls.getContext(), clazz);
        if (value != null)
            intent = intent.putExtra(name, value);
        // requsetcode comes back in onActivityResult, so the caller can tell which launch
        // returned.
        startActivityForResult(intent, requsetcode);
    }

    /**
     *两个参数
     */
    protected void readyGo(Class<?> clazz,
                                String name, String value,
                                String type, String typevalue,
                                int requsetcode) {
        Intent intent = new Intent(ContextUitls.getContext(), clazz);
        if (value != null)
            intent = intent.putExtra(name, value).putExtra(type, typevalue);
        startActivityForResult(intent, requsetcode);
    }

    /**
     * 六个参数
     */
    protected void readyGo(Class<?> clazz,
                                String name1, String value1,
                                String name2, String value2,
                                String name3, String value3,
                                String name4, String value4,
                                String name5, String value5,
                                String name6, String value6) {
        Intent intent = new Intent(ContextUitls.getContext(), clazz);
        // All six extras depend on value1. If it is null none are added; otherwise every pair is
        // added, even when later values are null.
        if (value1 != null)
            intent = intent.putExtra(name1, value1).putExtra(name2, value2)
                    .putExtra(name3, value3).putExtra(name4, value4)
                    .putExtra(name5, value5).putExtra(name6, value6);
        startActivity(intent);
    }


    /**
     * 销毁当前Activity
     */
    public void removeCurrentActivity(){
        ActivityManager.getInstance().removeCurrent();
    }

    /**
     * 销毁所有
     */
    public void removeAll(){
        ActivityManager.getInstance().removeAll();
    }

    //界面跳转方法 页面接受bundle
    public void goToActivity(Class Activity, Bundle bundle) {
        Intent intent = new Intent(this, Activity);
        // A null or empty bundle adds no extra. Otherwise the whole bundle goes under the key
        // data, so the target reads it with getBundleExtra("data").
        if (bundle != null && bundle.size() != 0) {
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
    }

}
