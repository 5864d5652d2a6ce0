/*
 * Runs the two network calls for the add-group screen and hands each parsed reply to the view.
 * Each request is subscribed on the io scheduler, and results arrive on the Android main thread,
 * so the view can touch widgets directly. A failure is only logged and shown as an error toast;
 * the view gets no callback, so LoadSuccess and group run only on success.
 */
package com.as.hhxt.module.msg.addgroup;

import android.util.Log;

import com.as.hhxt.Api.ICircleApi;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.circle.GroupListBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddGroupPresenter implements IGroupChatContact.Presenter {
    private IGroupChatContact.View mView;

    public AddGroupPresenter(IGroupChatContact.View view) {
        this.mView = view;
    }

    @Override
    public void doLoadData(String... strings) {
        // Only the first argument is read; calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        String uid = strings[0];
        RetrofitFactory
                .getRetrofit()
                .create(ICircleApi.class)
                .group(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GroupListBean>() {
                    @Override
                    public void accept(GroupListBean groupListBean) throws Exception {
                        mView.LoadSuccess(groupListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，获取群组信息失败");
                    }
                });
    }

    /**
     * Not part of the Presenter interface, so callers need the concrete AddGroupPresenter type.
     */
    public void addGroup(String uid,String id) {
        RetrofitFactory
                .getRetrofit()
                .create(ICircleApi.class)
                .addGroup(id,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean onlyMsgBean) throws Exception {
                        // The reply is passed on whatever its status; the view decides what "200"
                        // means.
                        mView.group(onlyMsgBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，添加群组失败");
                    }
                });
    }
}
