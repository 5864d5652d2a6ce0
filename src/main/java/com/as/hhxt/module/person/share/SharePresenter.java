/*
 * Three independent requests to IUserApi follow one pattern: run on an io thread, deliver on the
 * main thread, and log and toast on failure. doLoadData gives the ShareInfoBean plan to the view's
 * LoadSuccess. addPlan gives its OnlyMsgBean reply to AddSuccess and toasts the message. share
 * only toasts the message and never calls the view. The calls are not ordered against each other,
 * so a reload the view starts after AddSuccess is a fresh request.
 */
package com.as.hhxt.module.person.share;

import android.util.Log;

import com.as.hhxt.Api.IUserApi;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.ShareInfoBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads and adds the study plan, and reports shares. Results reach the view on the main thread.
 */
public class SharePresenter implements IShareContact.Presenter {
    /**
     * The screen that receives LoadSuccess and AddSuccess; share never uses it.
     */
    private IShareContact.View mView;

    public SharePresenter(IShareContact.View view) {
        mView = view;
    }

    @Override
    public void doLoadData(String... params) {
        // Only params[0] is read; an empty array throws before the request starts.
        String uid = params[0];
        RetrofitFactory.getRetrofit().create(IUserApi.class).shareInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareInfoBean>() {
                    @Override
                    public void accept(ShareInfoBean shareInfoBean) throws Exception {
                        mView.LoadSuccess(shareInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，获取学习计划失败");
                    }
                });
    }

    @Override
    public void addPlan(String... params) {
        // Arguments are read by position as uid, name and exam day; fewer than three throw
        // ArrayIndexOutOfBoundsException.
        String uid = params[0];
        String name = params[1];
        String examDay = params[2];
        // An empty name or day is sent as it is, and the server's reply decides what happens.
        RetrofitFactory.getRetrofit().create(IUserApi.class).addPlan(uid, name, examDay)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean bean) throws Exception {
                        // AddSuccess runs before the toast, so a view that reloads on status "200"
                        // starts that request first.
                        mView.AddSuccess(bean);
                        ToastUtil.showShortToast(bean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，添加学习计划失败");
                    }
                });
    }

    /**
     * Unlike the other two calls, a successful reply here reaches no view; its toast is the only
     * effect.
     */
    @Override
    public void share(String uid) {
        // The server answers a share with a coupon for the user; its message is shown.
        RetrofitFactory.getRetrofit().create(IUserApi.class).share(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean bean) throws Exception {
                        ToastUtil.showShortToast(bean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，分享失败");
                    }
                });
    }
}
