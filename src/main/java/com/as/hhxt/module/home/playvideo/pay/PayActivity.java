/*
 * Shows an order's price and lets the user pay it by WeChat or Alipay. A tap hands the order
 * number, a product label, the price and a pay type to PayPresenter. The presenter fetches payment
 * parameters from the server and calls back alipay or wechat with the response bean. The bean's
 * data string goes unchanged to the matching payment SDK, whose callback toasts the result; only a
 * success opens GetCouponActivity and closes this screen.
 */
package com.as.hhxt.module.home.playvideo.pay;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.enity.course.AlipayBean;
import com.as.hhxt.enity.course.WechatBean;
import com.as.hhxt.module.person.coupon.getcoupon.GetCouponActivity;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

public class PayActivity extends BaseActivity implements IPayContact.View {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    private PayPresenter presenter;
    private AlipayBean alipayBean = new AlipayBean();
    private WechatBean wechatBean = new WechatBean();
    /**
     * Both come from the launching intent. Price is read from the "id" extra and is only displayed
     * and sent, never parsed, so any text passes through.
     */
    private String price, orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // The presenter exists before any click can reach onViewClicked.
        setPresenter();
        price = getIntent().getStringExtra("id");
        orderNo = getIntent().getStringExtra("orderNo");
        // Binding must come before initView, which writes to the bound title and price views.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        titlename.setText("请选择支付方式");
        tvPrice.setText("￥ " + price);

    }

    /**
     * PayPresenter reads the four strings by position, so their order (order number, label, price,
     * pay type) must not change.
     */
    @OnClick({R.id.iv_left, R.id.ll_wechat, R.id.ll_alipay, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both parts of the title's left side close the screen without paying.
            case R.id.title_left:
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_wechat:
                presenter.wechat(orderNo, "支付年费会员", price, "wxpay");
                break;
            case R.id.ll_alipay:
                presenter.alipay(orderNo, "支付年费会员", price, "alipay");
                break;
        }
    }

    @Override
    public void setPresenter() {
        presenter = new PayPresenter(this);
    }

    @Override
    public void onShowNetError() {

    }

    /**
     * Called by the presenter on the main thread with the server's AlipayBean; the cast holds
     * because PayPresenter only passes that type here.
     */
    @Override
    public void alipay(Object ojb) {
        alipayBean = (AlipayBean) ojb;
        doAlipay(alipayBean.getData());
    }

    /**
     * Same as alipay but for WeChat: the WechatBean's data string is logged and handed to doWXPay.
     */
    @Override
    public void wechat(Object ojb) {
        wechatBean = (WechatBean) ojb;
        Log.i("pay tostring", wechatBean.getData());
        Log.i("pay wechatBean", wechatBean.toString());
        doWXPay(wechatBean.getData());
    }

    /**
     * Builds an Alipay request from this activity, the server's pay string and a result callback,
     * then starts it with doPay. Only onSuccess leaves the screen; the other callbacks toast and
     * keep it open so the user can try again.
     */
    private void doAlipay(final String pay_param) {

        Log.i("pay_parm", pay_param);
        Alipay alipay = new Alipay(this, pay_param, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();

                Log.i("ssss<onSuccess>", pay_param);
                readyGo(GetCouponActivity.class);
                // Finishing after starting the coupon screen keeps Back from returning to an order
                // already paid.
                finish();
            }

            @Override
            public void onDealing() {
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 each get their own message; any other code gets a generic error
                // toast.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
        alipay.doPay();
    }

    private void doWXPay(final String pay_param) {
        // WXPay is initialised with this app id on every payment, before getInstance is used.
        String  wx_appid = "YOUR_WECHAT_APP_ID";
        WXPay.init(getApplicationContext(), wx_appid);

        Log.i("pay1", "onPaySuccess: " + pay_param);
        // Unlike the Alipay path there is no in-progress callback; success, as with Alipay, opens
        // the coupon screen and closes this one.
        WXPay.getInstance().doPay(pay_param, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Log.i("paysucc", "onPaySuccess: ");
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();

                readyGo(GetCouponActivity.class);
                finish();
            }

            @Override
            public void onError(int error_code) {
                Log.i("payerror", "onPayError: " + error_code);
                // Codes 1 to 3 each get a toast; any other code is only logged.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Log.i("payCancel", "onPayCancel: ");
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
