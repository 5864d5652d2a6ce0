/*
 * Drives registration through three calls: a verification-code request, the registration request
 * itself and an avatar upload. The two network calls go through ILoginApi, with the work on the io
 * scheduler and the consumers on the main thread. Registration success toasts the message and
 * passes the LoginBean to the view, code requests only toast, and failures of both are logged and
 * toasted. The avatar is uploaded through QiNiuUtils, whose listener hands the resulting URL to
 * the view's UpImgSuccess.
 */
package com.as.hhxt.module.loginmanager.register;

import android.util.Log;

import com.as.hhxt.Api.ILoginApi;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.login.LoginBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.ToastUtil;
import com.as.hhxt.utils.qiniu.QiNiuUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter implements IRegisterContact.Presenter {

    private IRegisterContact.View mView;

    public RegisterPresenter(IRegisterContact.View view) {
        this.mView = view;
    }

    @Override
    public void doLoadData(String... param) {
        // param order is mobile, code, user name, password. Fewer than four entries throws
        // before any request.
        String mobile = param[0];
        String code = param[1];
        String userName = param[2];
        String password = param[3];
        // The last observeOn wins, so both consumers below run on the main thread.
        RetrofitFactory.getRetrofit().create(ILoginApi.class).register(mobile, code, userName, password)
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
                        // Registration failures are not reported to the view, so a screen waiting
                        // on LoadSuccess gets no callback when the request fails.
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常,注册失败");
                    }
                });

    }

    /**
     * 获取验证码
     *
     * @param phone
     * @param type
     */
    public void getVCode(String phone, String type) {
        // Same code request as the login screen's; the type argument is forwarded as given.
        RetrofitFactory.getRetrofit().create(ILoginApi.class).getCode(phone, type)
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

    /**
     * 上传头像
     * @param path
     */
    @Override
    public void UpImg(String path) {
        // A new QiNiuUtils is made for each call, so each upload has its own listener.
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.upImage(RxTool.getContext(), path);
        // getUrl is the route by which the uploaded image's URL reaches the view through
        // UpImgSuccess.
        qiNiuUtils.setGetUrlLinster(new QiNiuUtils.getUrlLinster() {
            @Override
            public void getUrl(String url) {
                Log.i("sss7niu", url);
                mView.UpImgSuccess(url);
            }
        });
    }
}
