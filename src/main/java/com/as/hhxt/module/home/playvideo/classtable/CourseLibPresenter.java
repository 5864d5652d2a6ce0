/*
 * Fetches course data and spends coupons through ICourseApi from RetrofitFactory, and reports
 * results to the ICommonContact.View given at construction. Requests run on the io scheduler and
 * their results arrive on the Android main thread, so view callbacks can touch widgets. Failures
 * are logged and shown as toasts without calling the view.
 */
package com.as.hhxt.module.home.playvideo.classtable;

import android.util.Log;

import com.as.hhxt.Api.ICourseApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.course.CourseLibBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程表  presenter
 * 传入ICommonContact.View 接口，通过回调接口方法进行接口
 */
public class CourseLibPresenter implements ICommonContact.Presenter {

    private ICommonContact.View mView;

    public CourseLibPresenter(ICommonContact.View view) {
        mView = view;
    }

    @Override
    public void doLoadData(String... params) {
        // Expects the subject id first and the uid second; fewer than two params throws
        // ArrayIndexOutOfBoundsException.
        String subjectId = params[0];
        String uid = params[1];
        /**
         * 获取课程信息
         */
        RetrofitFactory.getRetrofit()
                .create(ICourseApi.class)
                .getCourse(subjectId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CourseLibBean>() {
                    @Override
                    public void accept(CourseLibBean courseLibBean) throws Exception {
                        // Hands the bean over as an Object, and the view casts it back to
                        // CourseLibBean.
                        mView.LoadSuccess(courseLibBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        // The view gets no callback on failure, so its list keeps its previous
                        // contents.
                        RxToast.error("网络链接异常，获取课程信息失败");
                    }
                });
    }

    /**
     * 使用优惠券
     */
    public void useCoupon(String uid, String subjectID) {
        RetrofitFactory.getRetrofit()
                .create(ICourseApi.class)
                .useCoupon(uid, subjectID)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean onlyMsgBean) throws Exception {
                        // Only status "200" counts as success and calls onShowNetError, which the
                        // fragment uses to start playback; any other status shows a failure toast
                        // instead.
                        if ("200".equals(onlyMsgBean.getStatus())) {
                            mView.onShowNetError();
                        } else {
                            ToastUtil.showShortToast("优惠券使用失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors never reach the view, so no playback event is posted when
                        // the coupon request fails.
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，消费优惠券失败");
                    }
                });
    }
}
