/*
 * Sends a password change to the user API and reports the outcome. doLoadData takes the uid and
 * the new password, runs the request on an io thread and delivers the response on the Android main
 * thread. There it calls the view's LoadSuccess and shows the server's message, while a failure is
 * logged and shown as a network error toast.
 */
package com.as.hhxt.module.person.setting.changepwd;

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

public class ChangePwdPresenter implements ICommonContact.Presenter {
    private ICommonContact.View mView;

    public ChangePwdPresenter(ICommonContact.View view) {
        mView = view;
    }

    @Override
    public void doLoadData(String... params) {
        // Needs at least two params in this order; with fewer, an ArrayIndexOutOfBoundsException
        // is thrown before any request is made.
        String uid = params[0];
        String password = params[1];
        // The password is one of the user's fields, changed through center/edit with type "4".
        RetrofitFactory.getRetrofit().create(IUserApi.class).changeInfo(uid, "4", password)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean bean) throws Exception {
                        // Runs on the main thread, because the last observeOn decides where
                        // subscribers run; the view is called before the toast.
                        mView.LoadSuccess(bean);
                        ToastUtil.showShortToast(bean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Because the error is handled here, a failed request ends in a log line
                        // and a toast instead of reaching RxJava's global error handler.
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，修改密码失败");
                    }
                });
    }
}
