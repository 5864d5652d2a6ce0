/*
 * Loads the question list through IUserApi.getFeed and passes the FeedListBean to the view's
 * LoadSuccess. On failure it logs the throwable and shows an error toast, and the view is not
 * called, so its rows stay as they were. The request runs on an IO thread.
 */
package com.as.hhxt.module.person.helpfeed.question;

import android.util.Log;

import com.as.hhxt.Api.IUserApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.person.FeedListBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QuestionPresenter implements ICommonContact.Presenter {
    private ICommonContact.View mView;

    public QuestionPresenter(ICommonContact.View iPersonView) {
        mView = iPersonView;
    }
    @Override
    public void doLoadData(String... parms) {
        RetrofitFactory.getRetrofit().create(IUserApi.class).getFeed()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedListBean>() {
                    @Override
                    public void accept(FeedListBean bean) throws Exception {
                        mView.LoadSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，获取问题失败");
                    }
                });
    }
}
