/*
 * Fetches the collected courses of one user through IUserApi and passes the bean to the view on
 * the main thread; errors are logged and shown as a toast.
 */
package com.as.hhxt.module.person.classcollection;

import android.util.Log;

import com.as.hhxt.Api.IUserApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.person.CollectionBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user's collected courses and hands them to the view; on failure the view gets no call.
 */
public class ClassCollectionPresenter implements ICommonContact.Presenter {
    private ICommonContact.View mView;

    public ClassCollectionPresenter(ICommonContact.View view) {
        this.mView = view;
    }

    @Override
    public void doLoadData(String... param) {
        // Precondition: param[0] is the user id; a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        String uid = param[0];

        // The request runs on an io thread; the last observeOn decides the callback thread, so
        // both callbacks run on the main thread, where views and toasts can be touched.
        RetrofitFactory.getRetrofit().create(IUserApi.class).myCollection(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollectionBean>() {
                    @Override
                    public void accept(CollectionBean collectionBean) throws Exception {
                        mView.LoadSuccess(collectionBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，获取收藏课程失败");
                    }
                });
    }
}
