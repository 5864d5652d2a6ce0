/*
 * Fetches an article list for one parameter and hands it to a view. doLoadData builds the request
 * through RetrofitFactory and IArticleApi, runs it on the io scheduler, and delivers the
 * ArticleBean or the error on the Android main thread. Each subscription goes into a shared
 * CompositeDisposable that cancel empties.
 */
package com.as.hhxt.module.cases;

import android.util.Log;

import com.as.hhxt.Api.IArticleApi;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.article.ArticleBean;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ArticalePresenter implements ICommonContact.Presenter {

    private ICommonContact.View mView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    public ArticalePresenter(ICommonContact.View view) {
        mView = view;
    }

    @Override
    public void doLoadData(String... params) {
        // Only the first argument is used, and a call with no arguments throws
        // ArrayIndexOutOfBoundsException before any request starts.
        String param = params[0];
        // Holding the subscription here lets cancel keep a late answer from reaching a view whose
        // widgets are unbound.
        disposables.add(RetrofitFactory.getRetrofit().create(IArticleApi.class)
                .getArticle(param)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArticleBean>() {
                    @Override
                    public void accept(ArticleBean articleBean) throws Exception {
                        mView.LoadSuccess(articleBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the view is told, so that it stops its refresh spinner.
                        Log.e("<<<error>>>", throwable.toString());
                        RxToast.error("网络链接异常，获取数据失败");
                        mView.onShowNetError();
                    }
                }));
    }

    /** Drops the answers still on their way, for a view that is going away. */
    public void cancel() {
        // clear, unlike dispose, leaves the container usable, so a later doLoadData on this
        // presenter still works.
        disposables.clear();
    }
}
