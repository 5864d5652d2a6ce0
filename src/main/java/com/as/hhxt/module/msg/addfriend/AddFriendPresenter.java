/*
 * Fetches users near a location. doLoadData reads uid, longitude and latitude from param[0] to
 * param[2], calls ICircleApi.findFriend with the request on the io scheduler, and on the main
 * thread passes the FindFriendBean to LoadSuccess. On failure, the view's onShowNetError lets the
 * screen stop its refresh spinner.
 */
package com.as.hhxt.module.msg.addfriend;

import android.util.Log;

import com.as.hhxt.Api.ICircleApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.circle.FindFriendBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddFriendPresenter implements ICommonContact.Presenter {


    private ICommonContact.View mView;

    public AddFriendPresenter(ICommonContact.View view) {
        this.mView = view;
    }

    @Override
    public void doLoadData(String... param) {
        // Fewer than three entries throws ArrayIndexOutOfBoundsException before any request; the
        // coordinates are passed on as unparsed strings.
        String uid = param[0];
        String longitude = param[1];
        String latitude = param[2];
        // The later observeOn decides the thread, so both consumers run on the main thread and may
        // touch views.
        RetrofitFactory.getRetrofit().create(ICircleApi.class).findFriend(uid, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FindFriendBean>() {
                    @Override
                    public void accept(FindFriendBean s) throws Exception {
                        mView.LoadSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>",throwable.toString());
                        // Errors are logged and toasted, and the view is told.
                        RxToast.error("网络链接异常，获取附近好友失败");
                        mView.onShowNetError();
                    }
                });

    }
}
