/*
 * Presenter for the order screen. doLoadData asks ICourseApi for an order number, and getFilter
 * fetches the filter data. Both run the request on an IO thread and pass the result to the view on
 * the main thread. A failure only logs the error and shows a toast; the view gets no callback.
 */
package com.as.hhxt.module.home.chosejob;

import android.util.Log;

import com.as.hhxt.Api.ICourseApi;
import com.as.hhxt.enity.course.FilterBean;
import com.as.hhxt.enity.course.OrderNoBean;
import com.as.hhxt.module.home.chosejob.inschool.IOrderContact;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter implements IOrderContact.Presenter {
    private IOrderContact.View mView;

    public OrderPresenter(IOrderContact.View view) {
        mView = view;
    }

    @Override
    public void doLoadData(String... params) {
        //请求下单
        String examId = params[0];
        // Arguments are positional: exam id, begin time, type, money and user id; fewer than five
        // throws ArrayIndexOutOfBoundsException before any request is made.
        String beginTime = params[1];
        String type = params[2];
        String money = params[3];
        String userId = params[4];
        // The last observeOn decides where the consumers run, so the IO observeOn before it has no
        // effect on where the view is called.
        RetrofitFactory.getRetrofit().create(ICourseApi.class).getOrderNo(examId, beginTime, type, money, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderNoBean>() {
                    @Override
                    public void accept(OrderNoBean orderNoBean) throws Exception {
                        // The view receives the response as an Object and must cast it to
                        // OrderNoBean.
                        mView.LoadSuccess(orderNoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is not told about the failure, so a screen waiting for
                        // LoadSuccess gets no callback.
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，提交信息失败");
                    }
                });
    }

    @Override
    public void getFilter() {
        RetrofitFactory.getRetrofit().create(ICourseApi.class).getFilter()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FilterBean>() {
                    @Override
                    public void accept(FilterBean filterBean) throws Exception {
                        // Runs on the main thread, so the view can update widgets directly.
                        mView.showFilter(filterBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        // Uses its own message so the user can tell a failed filter load from a
                        // failed order.
                        RxToast.error("网络链接异常，获取意向学习证书失败");
                    }
                });
    }
}
