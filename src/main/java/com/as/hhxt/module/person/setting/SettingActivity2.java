/*
 * Shows the settings screen: it displays the app's cache size, clears it on request, opens the
 * other-settings screen and logs out after a second press. onCreate binds the views and fills the
 * cache label, and onViewClicked sends each bound click to finish, ClearCarch, readyGo or
 * exitLogin. exitLogin keeps its armed state in the static mBackPressed, which a Timer thread
 * resets 2000 ms after the first press.
 */
package com.as.hhxt.module.person.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.module.loginmanager.LoginActivity;
import com.as.hhxt.module.person.setting.othersetting.OtherSettingActivity;
import com.as.hhxt.utils.DataCleanManager;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SettingActivity2 extends BaseActivity {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_carch)
    TextView tvCarch;
    @BindView(R.id.btn_exit)
    Button btnExit;
    /**
     * Static, so the armed state belongs to the class rather than to one screen instance; it is a
     * separate field from the flag of the same name in SafeSettingActivity.
     */
    private static boolean mBackPressed = false;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; until this call every @BindView field is null.
        ButterKnife.bind(this);
        titlename.setText("系统设置");
        // If the size cannot be computed, the exception is only printed and the label keeps the
        // text it had in the layout.
        try {
            tvCarch.setText(DataCleanManager.getTotalCacheSize(SettingActivity2.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_left, R.id.iv_left, R.id.ll_clear, R.id.ll_other, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_clear:
                ClearCarch();
                break;
            case R.id.ll_other:
                readyGo(OtherSettingActivity.class);
                break;
            case R.id.btn_exit:
                exitLogin();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // Two presses within 2000 ms log out. A press at 0 s shows the toast and arms the flag,
        // and a press at 1.5 s takes the else branch. A press at 2.5 s instead finds the flag
        // reset by the timer and only shows the toast again.
        if (!mBackPressed) {
            ToastUtil.showShortToastSafe("再按一次退出登录");
            mBackPressed = true;
            // The TimerTask runs on the Timer's own background thread, not the UI thread; it only
            // resets the flag and ends the thread.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mBackPressed = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            // Only the uid is reset here and other SPUtils values stay, whereas the logout in
            // SafeSettingActivity clears them all.
            SPUtils.setUid(null);
            removeAll();
            goToActivity(LoginActivity.class, null);
        }
    }

    /**
     * 清除缓存
     */
    private void ClearCarch() {
        // The size is read again after clearing, so the label shows what remains; if that read
        // throws, the old size stays on screen.
        DataCleanManager.clearAllCache(SettingActivity2.this);
        try {
            tvCarch.setText(DataCleanManager.getTotalCacheSize(SettingActivity2.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
