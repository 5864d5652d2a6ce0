/*
 * Shows the security settings, with a link to the password screen and a logout button that needs a
 * second press. onViewClicked opens ChangPwdActivity with a "phone" extra, or calls exitLogin.
 * exitLogin arms the static mBackPressed on the first press and lets a Timer thread disarm it
 * after 2000 ms. A second press inside that window clears stored preferences and opens
 * SplishActivity.
 */
package com.as.hhxt.module.person.setting.safesetting;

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
import com.as.hhxt.module.splish.SplishActivity;
import com.as.hhxt.module.person.setting.changepwd.ChangPwdActivity;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SafeSettingActivity extends BaseActivity {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Shared by all instances of this class and kept apart from SettingActivity2's flag, so arming
     * logout on one screen does not arm the other.
     */
    private static boolean mBackPressed=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titlename.setText("安全设置");
    }

    @OnClick({R.id.title_left, R.id.ll_pwd, R.id.ll_phone, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_pwd:
                // Passes a fixed string as the "phone" extra; ChangPwdActivity reads it under the
                // same key and shows it in its phone field.
                readyGo(ChangPwdActivity.class,"phone","100*****0000");
                break;
            case R.id.ll_phone:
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
        // A press at 0 s arms the flag and shows the toast, and another press before 2 s logs out.
        // A press after the timer has fired shows the toast and arms the flag again.
        if (!mBackPressed){
            ToastUtil.showShortToastSafe("再按一次退出登录");
            mBackPressed=true;
            final Timer timer = new Timer();
            // Runs on the Timer's background thread, resets the flag after 2 seconds and ends the
            // thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                        mBackPressed=false;
                        timer.cancel();
                }
            },2000);
        }else {
            // Unlike SettingActivity2, this clears every SPUtils value, not just the uid, but keeps
            // the guide seen, and then starts the app over from the splash screen.
            SPUtils.clear();
            // Written after clear, since clear would otherwise remove it as well.
            SPUtils.put("isFirst_in", true);
            removeAll();
            goToActivity(SplishActivity.class,null);
        }
    }
}
