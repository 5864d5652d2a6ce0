/*
 * Presenter that carries the user-profile screen's work between its view and remote services. It
 * uploads a picture with QiNiuUtils and passes the returned URL to the view. It loads a user's
 * info and sends a one-field change through the Retrofit IUserApi. Network work runs on the io
 * scheduler, and answers reach the view on the main thread. The info request is kept in
 * disposables so cancel() can drop a pending answer, while failures are logged and shown as an
 * error toast.
 */
package com.as.hhxt.module.person.userinfo;

import android.util.Log;

import com.as.hhxt.Api.IUserApi;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.person.UserInfoBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.qiniu.QiNiuUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserPresnter implements IUserContact.Presenter {
    private IUserContact.View mView;
    private final CompositeDisposable disposables = new CompositeDisposable();


    public UserPresnter(IUserContact.View view) {
        mView = view;
    }


    @Override
    public void doLoadData(String... params) {

    }

    @Override
    public void UpImg(String path) {
        // Each call makes its own uploader, and the view gets the URL only later, through the
        // listener callback.
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.upImage(RxTool.getContext(),path);
        qiNiuUtils.setGetUrlLinster(new QiNiuUtils.getUrlLinster() {
            @Override
            public void getUrl(String url) {
                Log.i("sss7niu", url);
                mView.UpImgSuccess(url);

            }
        });
    }

    @Override
    public void getUserInfo(String uid) {

        // Kept in disposables so cancel() can clear it. The request runs on io, and the consumers
        // run on the main thread because the nearest observeOn above them decides their thread.
        disposables.add(RetrofitFactory.getRetrofit().create(IUserApi.class).getUserInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        mView.UserInfoSuccess(userInfoBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        // On failure the view is not called; the user sees only this toast.
                        RxToast.error("网络链接异常，获取用户信息失败");

                    }
                }));
    }

    /** Drops the answers still on their way, for a view that is going away. */
    public void cancel() {
        disposables.clear();
    }

    @Override
    public void changeInfo(String... params) {
        // params must hold at least three values in the order uid, type, data; fewer throw
        // ArrayIndexOutOfBoundsException.
        String uid = params[0];
        String type = params[1];
        String data = params[2];
        // This subscription is not stored in disposables, so cancel() does not stop its callbacks
        // from reaching the view.
        RetrofitFactory.getRetrofit().create(IUserApi.class).changeInfo(uid, type, data)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean onlyMsgBean) throws Exception {
                        mView.LoadSuccess(onlyMsgBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，修改用户信息失败");

                    }
                });

    }
}
