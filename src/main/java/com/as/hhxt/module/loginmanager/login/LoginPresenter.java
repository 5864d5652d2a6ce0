/*
 * Sends phone-and-code login and verification-code requests through a Retrofit ILoginApi built for
 * each call. The request runs on the RxJava io scheduler and the results are delivered on the
 * Android main thread. A login reply's message is toasted and the whole LoginBean is handed to the
 * view through LoadSuccess, while a code reply is only toasted. Failures of either call are logged
 * and shown as an error toast, and the view gets no callback for them.
 */
package com.as.hhxt.module.loginmanager.login;

import android.util.Log;

import com.as.hhxt.Api.ILoginApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.login.LoginBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements ICommonContact.Presenter {

    /**
     * View given at construction; only the login success path calls back into it.
     */
    private ICommonContact.View mView;

    public LoginPresenter(ICommonContact.View view) {
        this.mView = view;
    }

    @Override
    public void doLoadData(String... param) {
        // param[0] is the phone number and param[1] the verification code; fewer than two entries
        // throws ArrayIndexOutOfBoundsException before any request is made.
        String phone = param[0];
        String code = param[1];
        // Of the two observeOn calls the later one decides where the consumers run, so both
        // callbacks below execute on the main thread, where toasts and view updates are allowed.
        RetrofitFactory.getRetrofit().create(ILoginApi.class).login(phone, code)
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
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，登录失败");
                    }
                });

    }

    /**
     * 获取验证码
     * @param phone
     * @param type
     */
    public void getVCode(String phone,String type){
        // phone and type are forwarded unchanged, and the caller learns the outcome only from the
        // toast.
        RetrofitFactory.getRetrofit().create(ILoginApi.class).getCode(phone,type)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean s) throws Exception {
                        ToastUtil.showShortToast(s.getMsg());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常");
                    }
                });
    }
}
