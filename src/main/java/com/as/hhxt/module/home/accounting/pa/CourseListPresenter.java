/*
 * Loads the course list and runs the coupon and trial-access requests for the course list screen,
 * handing each result back to the view. Every call builds an ICourseApi client from
 * RetrofitFactory, runs the request on an io thread and delivers the outcome on the main thread.
 * Success goes to a view callback; failure is logged, and the two follow-up requests also show a
 * toast. All subscriptions share one CompositeDisposable, so cancel drops every answer still
 * pending. The requests chain through the view: useCoupon's success calls onShowNetError, which in
 * PAFragment starts addListenClass, whose success calls jump.
 */
package com.as.hhxt.module.home.accounting.pa;

import android.util.Log;

import com.as.hhxt.Api.ICourseApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.course.CourseListBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CourseListPresenter implements ICommonContact.Presenter {

    /**
     * Set once in the constructor; every success callback below reports to it.
     */
    private IPaContact.View mView;
    /**
     * Holds every in-flight request so cancel can dispose them together; clear keeps the container
     * usable for later requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CourseListPresenter(IPaContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void doLoadData(String ... params) {
        // Needs at least two arguments, or indexing throws ArrayIndexOutOfBoundsException;
        // PAFragment passes "1" and the stored uid.
        String id = params[0];
        String uid = params[1];

        disposables.add(RetrofitFactory.getRetrofit().create(ICourseApi.class).courseList(id, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CourseListBean>() {
                    @Override
                    public void accept(CourseListBean bean) throws Exception {
                        // The view gets the whole bean; on failure it gets no callback at all,
                        // only the log line.
                        mView.LoadSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                    }
                }));


    }

    public void useCoupon (String uid, String subject_id) {

        disposables.add(RetrofitFactory.getRetrofit().create(ICourseApi.class).useCoupon(uid, subject_id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean bean) throws Exception {
                        // The reply body is not inspected, so any successful answer moves on to
                        // the view's next step.
                        mView.onShowNetError();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，消费优惠券失败");
                    }
                }));

    }

    /**
     * 获取试听资格
     * @param uid
     * @param menu_id
     * @param coupon_id
     */
    public void addListenClass (String uid, String menu_id, String coupon_id) {

        // coupon_id is sent as given; PAFragment passes an empty string here.
        disposables.add(RetrofitFactory.getRetrofit().create(ICourseApi.class).addListenClass(uid, menu_id, coupon_id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlyMsgBean>() {
                    @Override
                    public void accept(OnlyMsgBean bean) throws Exception {
                        Log.i("info",bean.getMsg());
                        // Navigation happens only after a successful reply, so a failed request
                        // leaves the user on the list with the toast below.
                        mView.jump();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，课程修改失败");
                    }
                }));

    }

    /** Drops the answers still on their way, for a view that is going away. */
    public void cancel() {
        // Uses clear rather than dispose, so the presenter can still start new requests if the
        // view is rebuilt.
        disposables.clear();
    }
}
