/*
 * Lets the user claim a coupon once per screen instance: the first press of the button opens a
 * full-screen popup, and later presses only show a toast. The popup closes itself after a
 * countdown driven by delayed Handler messages, or at once when its background is tapped. showDia
 * creates the popup, its countdown label and the counter lazily, and the Handler then updates and
 * resets them.
 */
package com.as.hhxt.module.person.coupon.getcoupon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.utils.ToastUtil;

public class GetCouponActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn)
    Button btn;
    private PopupWindow popupwindow;
    private View popview;
    /**
     * Seconds left before the popup closes. It starts at 3 and is restored to 3 after each close,
     * so the label is ready for the next show.
     */
    private int cout = 3;
    private TextView tv_time;

    /**
     * The Handler is created while the activity is constructed, so it runs on the main looper. It
     * touches tv_time only after showDia has set it, because no message is posted before then.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // One tick arrives per second. With cout at 3 the ticks show 2, then 1, and the
                // third tick, about three seconds after opening, reaches 0 and closes the popup.
                case 101:
                    cout--;
                    if (cout > 0) {
                        tv_time.setText("倒计时秒" + cout + " 自动关闭");
                        mHandle.sendEmptyMessageDelayed(101, 1000);
                    } else {
                        if (popupwindow != null && popupwindow.isShowing()) {
                            popupwindow.dismiss();
                            cout = 3;
                            tv_time.setText("倒计时秒" + cout + " 自动关闭");
                        }
                    }
                    break;

                case 102:
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                        cout = 3;
                        tv_time.setText("倒计时秒" + cout + " 自动关闭");
                    }
                    break;
            }
        }
    };
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coupon);
        ButterKnife.bind(this);

        titlename.setText("领取优惠券");

    }

    @OnClick({R.id.title_left, R.id.iv_left, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn:
                // first becomes false after the first show and is never reset, so the popup
                // appears at most once while this activity lives.
                if (first) {
                    showDia();
                    first = !first;
                } else {
                    ToastUtil.showShortToast("您已经领过优惠券了!");
                }
                break;
        }
    }

    private void showDia() {
        if (popupwindow == null) {
            popview = getLayoutInflater().inflate(R.layout.pop_chose, null);
            LinearLayout ll_bg = popview.findViewById(R.id.ll_bg);
            tv_time = popview.findViewById(R.id.tv_time);
            popupwindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupwindow.setFocusable(true);  // 设置pop获得焦点，点击返回键时pop退出
            popupwindow.setClippingEnabled(false); // 允许弹窗超出屏幕边界
            ll_bg.setOnClickListener(this);
        }
        popupwindow.showAtLocation(btn, Gravity.NO_GRAVITY, 0, 0);
        // Starts the countdown, so the first tick arrives one second after the popup shows.
        mHandle.sendEmptyMessageDelayed(101, 1000);
    }

    @Override
    public void onClick(View v) {
        // Only the popup background is wired to this listener, so any call closes the popup
        // without waiting for the countdown.
        mHandle.sendEmptyMessage(102);
    }
}
