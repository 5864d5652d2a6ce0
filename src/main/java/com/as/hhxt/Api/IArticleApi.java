/*
 * Retrofit endpoint that fetches the article data for one type as an RxJava Observable.
 */
package com.as.hhxt.Api;

import com.as.hhxt.enity.article.ArticleBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IArticleApi {

    @GET("life/show")
    Observable<ArticleBean> getArticle(@Query("type") String type);
}
