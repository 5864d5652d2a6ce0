/*
 * Calls ICourseApi through a Retrofit-created service. It loads a course's details, marks a course
 * as a favorite, and records listening progress. Each request runs on the RxJava io scheduler, and
 * its results are handled on the Android main thread. Loaded details go to the view through
 * LoadSuccess. The favorite result's server message appears as a toast, and the progress result is
 * only logged. Failures are logged and shown as an error toast, except for progress saving.
 */
package com.as.hhxt.module.home.playvideo;

import android.util.Log;

import com.as.hhxt.Api.ICourseApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.course.CourseDetailBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CourseDetailPresenter implements ICommonContact.Presenter {

    private ICommonContact.View mView;

    public CourseDetailPresenter(ICommonContact.View view) {
        mView=view;
    }

    @Override
    public void doLoadData(String... params) {
        // Only the first argument is used, as the menu id. Calling this with no arguments throws
        // ArrayIndexOutOfBoundsException before any request is made.
        String menuId=params[0];
        RetrofitFactory.getRetrofit().create(ICourseApi.class)
                .courseDetail(menuId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CourseDetailBean>() {
                    @Override
                    public void accept(CourseDetailBean courseDetailBean) throws Exception {
                        // On failure the view is never called, and the user sees only the error
                        // toast.
                        mView.LoadSuccess(courseDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>",throwable.toString());
                        RxToast.error("网络链接异常，获取课程信息失败");
                    }
                });
    }

    /**
     * Whatever message the server sends back in a successful response is shown to the user as-is.
     */
    public void collection(String uid,String classId){

        RetrofitFactory.getRetrofit().create(ICourseApi.class)
                .collection(uid,classId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean onlyMsgBean) throws Exception {
                        ToastUtil.showShortToast(onlyMsgBean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>",throwable.toString());
                        RxToast.error("网络链接异常，收藏课程失败");
                    }
                });

    }
    /**
     * progress is sent as a string, and a successful reply only writes the server message to the
     * log.
     */
    public void addListenClass(String uid,String classId,String progress){

        RetrofitFactory.getRetrofit().create(ICourseApi.class)
                .addListenClass(uid,classId,progress)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean onlyMsgBean) throws Exception {
                        Log.i("info",onlyMsgBean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
            public void accept(Throwable throwable) throws Exception {                      //课程播放时长保存失败不给予反馈

            }
                });

    }
}
