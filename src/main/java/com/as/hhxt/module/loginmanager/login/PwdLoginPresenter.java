/*
 * Logs in with a phone number and password: doLoadData reads param[0] and param[1], calls
 * ILoginApi.pwdLogin off the main thread, then on the main thread toasts the reply's message and
 * passes the LoginBean to the view.
 */
package com.as.hhxt.module.loginmanager.login;

import com.as.hhxt.Api.ILoginApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.login.LoginBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PwdLoginPresenter implements ICommonContact.Presenter {

    private ICommonContact.View mView;

    public PwdLoginPresenter(ICommonContact.View view) {
        this.mView = view;
    }

    @Override
    public void doLoadData(String... param) {
        String phone = param[0];
        String pwd = param[1];
        // The last observeOn moves both consumers to the main thread for the toast and the view
        // call.
        RetrofitFactory.getRetrofit().create(ILoginApi.class).pwdLogin(phone,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean s) throws Exception {
                        ToastUtil.showShortToast(s.getMsg());
                        mView.LoadSuccess(s);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike the code-login path, a failure here is only toasted, not logged,
                        // and the view gets no callback.
                        RxToast.error("网络链接异常，登录失败");
                    }
                });

    }
}
