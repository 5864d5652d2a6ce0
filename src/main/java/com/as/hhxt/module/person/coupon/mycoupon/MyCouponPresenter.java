/*
 * Fetches a user's study tickets over the network through a Retrofit-created IUserApi. It passes
 * the parsed StudyTicketBean to the view that constructed it, and on failure it logs the error and
 * shows an error toast instead.
 */
package com.as.hhxt.module.person.coupon.mycoupon;

import android.util.Log;

import com.as.hhxt.Api.IUserApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.person.StudyTicketBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyCouponPresenter implements ICommonContact.Presenter{
    private ICommonContact.View mView;

    public MyCouponPresenter(ICommonContact.View view) {
        this.mView = view;
    }

    @Override
    public void doLoadData(String... params) {
        // Expects at least one argument, the user id, and an empty call throws before any request
        // is made.
        String uid = params[0];
        // The request runs on the io scheduler, and the last observeOn moves both callbacks onto
        // the Android main thread so the view can update widgets.
        RetrofitFactory.getRetrofit().create(IUserApi.class).myStudyTicket(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StudyTicketBean>() {
                    @Override
                    public void accept(StudyTicketBean studyTicketBean) throws Exception {
                        mView.LoadSuccess(studyTicketBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is not called here, so its lists keep whatever they held
                        // before.
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，获取优惠券信息失败");
                    }
                });
    }
}
