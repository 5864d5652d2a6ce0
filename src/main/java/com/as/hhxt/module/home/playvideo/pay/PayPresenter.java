/*
 * Turns each payment request from the view into a server call. It reads four positional strings,
 * calls the matching ICourseApi endpoint off the main thread and hands the response bean to the
 * view on the main thread. Failures are logged and shown as a toast, and the view gets no callback
 * then. doLoadData does nothing.
 */
package com.as.hhxt.module.home.playvideo.pay;

import android.util.Log;

import com.as.hhxt.Api.ICourseApi;
import com.as.hhxt.enity.course.AlipayBean;
import com.as.hhxt.enity.course.WechatBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PayPresenter implements IPayContact.Presenter {
    /**
     * The screen that receives results; it is set once in the constructor.
     */
    private IPayContact.View mView;

    public PayPresenter(IPayContact.View view) {
        mView = view;
    }

    @Override
    public void doLoadData(String... param) {

    }

    @Override
    public void alipay(String... param) {
        // param must hold at least four entries; fewer throws ArrayIndexOutOfBoundsException
        // before any request is made.
        String orderNo = param[0];
        String productName = param[1];
        String price = param[2];
        String payType = param[3];

        RetrofitFactory.getRetrofit().create(ICourseApi.class)
                .alipay(orderNo, productName, price, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AlipayBean>() {
                    @Override
                    public void accept(AlipayBean alipayBean) {
                        mView.alipay(alipayBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，获取支付信息失败");
                    }
                });
    }

    @Override
    public void wechat(String... param) {
        // Same flow as alipay, with the wechat endpoint and a WechatBean result.
        String orderNo = param[0];
        String productName = param[1];
        String price = param[2];
        String payType = param[3];

        RetrofitFactory.getRetrofit().create(ICourseApi.class)
                .wechat(orderNo, productName, price, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WechatBean>() {
                    @Override
                    public void accept(WechatBean alipayBean) throws Exception {
                        mView.wechat(alipayBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，获取支付信息失败");
                    }
                });
    }
}
