/*
 * Presenter of the main screen: doLoadData requests the chat token for a user id off the main
 * thread and hands the whole reply to the view, and connect opens the RongIM connection with a
 * token. Neither step reports failure to the view; both only log it.
 */
package com.as.hhxt.module.home;

import android.util.Log;

import com.as.hhxt.Api.ICourseApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.circle.TokenBean;
import com.as.hhxt.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Presenter of the main screen: fetches the user's IM token and connects the IM with it.
 */
public class HomePresenter implements ICommonContact.Presenter {

    private ICommonContact.View mView;

    public HomePresenter(ICommonContact.View view) {
        this.mView = view;
    }

    /**
     * 获取融云token
     *
     * @param param param[0] is the uid
     */
    @Override
    public void doLoadData(String... param) {
        // An empty argument list throws ArrayIndexOutOfBoundsException here, before any request is
        // made.
        String uid = param[0];
        // The request runs on the io scheduler and the callbacks on the main thread, so the view
        // may touch widgets in LoadSuccess.
        RetrofitFactory.getRetrofit().create(ICourseApi.class).getRongToken(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TokenBean>() {
                    @Override
                    public void accept(TokenBean tokenBean) throws Exception {
                        // The bean goes to the view as is; its status is not checked here.
                        mView.LoadSuccess(tokenBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                    }
                });
    }

    /**
     * 连接融云
     *
     * @param token
     */
    public void connect(String token) {
        // Each callback only logs, so callers learn nothing of success or of a bad token.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e("RongIM", "token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                Log.i("RongIM", "connect success " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("RongIM", "connect error " + errorCode);
            }
        });
    }
}
