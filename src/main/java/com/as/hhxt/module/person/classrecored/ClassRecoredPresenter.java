/*
 * Fetches a user's class records through a Retrofit IUserApi call and reports back to the
 * ICommonContact.View passed to the constructor. A success goes to LoadSuccess and a failure goes
 * to onShowNetError. The request runs on the io scheduler, and the last observeOn moves both
 * consumers onto the Android main thread, so the view callbacks can touch widgets.
 */
package com.as.hhxt.module.person.classrecored;

import android.util.Log;

import com.as.hhxt.Api.IUserApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.person.ClassRecordBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user's class record and hands it to the view; on failure the view is told.
 */
public class ClassRecoredPresenter implements ICommonContact.Presenter {
    /**
     * The view is stored without a null check and is called on every result.
     */
    private ICommonContact.View mView;
    public ClassRecoredPresenter(ICommonContact.View view){
        this.mView=view;
    }
    @Override
    public void doLoadData(String... param) {
       // Only the first argument is used, as the user id; calling with no arguments throws
       // ArrayIndexOutOfBoundsException.
       String uid=param[0];

        RetrofitFactory.getRetrofit().create(IUserApi.class).classRecord(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ClassRecordBean>() {
                    @Override
                    public void accept(ClassRecordBean recordBean) throws Exception {
                        // The bean is passed to the view unchanged; the view casts it back to
                        // ClassRecordBean.
                        mView.LoadSuccess(recordBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are logged and toasted, and the view stops its refresh spinner.
                        Log.e("<<<error>>>",throwable.toString());
                        RxToast.error("网络链接异常，获取课程信息失败");
                        mView.onShowNetError();
                    }
                });

    }
}
