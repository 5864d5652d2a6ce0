/*
 * Submits a feedback message for a user through IUserApi.feeedBook. It passes the OnlyMsgBean
 * reply to the view and shows the reply's msg as a short toast. On failure it logs the throwable
 * and shows an error toast, and the view is not called. The request runs on an IO thread and the
 * callbacks run on the main thread.
 */
package com.as.hhxt.module.person.helpfeed.sendmsg;

import android.util.Log;

import com.as.hhxt.Api.IUserApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SenMsgPresenter implements ICommonContact.Presenter {

    private ICommonContact.View mView;

    public SenMsgPresenter(ICommonContact.View iPersonView) {
        mView = iPersonView;
    }

    @Override
    public void doLoadData(String... parms) {
        // Callers must pass at least three values in the order uid, content, mobile; with fewer,
        // an ArrayIndexOutOfBoundsException is thrown before any request is made.
        String uid = parms[0];
        String content = parms[1];
        String moblie = parms[2];
        RetrofitFactory.getRetrofit().create(IUserApi.class).feeedBook(uid, content, moblie)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean bean) throws Exception {
                        // The view is told first, then the server's msg is shown, for example a
                        // success text sent by the server.
                        mView.LoadSuccess(bean);
                        ToastUtil.showShortToast(bean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<ERROR>>>", "<<<Throwable>>" + throwable);
                        RxToast.error("请求超时，提交信息失败");
                    }
                });
    }

}
