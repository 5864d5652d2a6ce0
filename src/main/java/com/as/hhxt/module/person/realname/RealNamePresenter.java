/*
 * Sends a user id and two ID card picture URLs to IUserApi.realName. On a reply it gives the
 * OnlyMsgBean to the view, then toasts the server's message; a failed request is only logged and
 * toasted. The request runs on an io thread and both consumers run on the main thread.
 */
package com.as.hhxt.module.person.realname;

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

/**
 * Sends the real-name check (auth) with the two uploaded ID card pictures and shows the server's
 * message.
 */
public class RealNamePresenter implements ICommonContact.Presenter {
    private ICommonContact.View mView;

    public RealNamePresenter(ICommonContact.View view) {
        mView = view;
    }

    /**
     * params: uid, front picture URL, back picture URL.
     */
    @Override
    public void doLoadData(String... params) {
        // The three values are read by position; fewer than three arguments throw
        // ArrayIndexOutOfBoundsException before the request starts.
        String uid = params[0];
        String picfront = params[1];
        String picback = params[2];
        // Null URLs are passed on to realName as they are.
        RetrofitFactory.getRetrofit().create(IUserApi.class).realName(uid, picfront, picback)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean bean) throws Exception {
                        // The view is called before the toast, and the message is toasted whatever
                        // the reply's status.
                        mView.LoadSuccess(bean);
                        ToastUtil.showShortToast(bean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，提交认证信息失败");
                    }
                });
    }
}
