/*
 * Retrofit endpoints for the user centre: identity check, profile read and edit, favourites,
 * coupons, class records, plan, help questions, feedback, friends and share reporting. changeInfo
 * posts a form body; every other method is a GET with query parameters. Each method returns an
 * RxJava Observable.
 */
package com.as.hhxt.Api;

import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.ShareInfoBean;
import com.as.hhxt.enity.person.ClassRecordBean;
import com.as.hhxt.enity.person.CollectionBean;
import com.as.hhxt.enity.person.FeedListBean;
import com.as.hhxt.enity.person.MyFriendBean;
import com.as.hhxt.enity.person.StudyTicketBean;
import com.as.hhxt.enity.person.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IUserApi {


    /**
     * 实名认证
     */
    @GET("auth")
    Observable<OnlyMsgBean> realName(@Query("userId") String id,
                                     @Query("picfront") String mPicFrontURL,
                                     @Query("picback") String mPicBackURL);

    @GET("center/detail")
    Observable<UserInfoBean> getUserInfo(@Query("userId") String userId);

    /**
     * Type 4 changes the password, so the fields go in a form body.
     */
    @FormUrlEncoded
    @POST("center/edit")
    Observable<OnlyMsgBean> changeInfo(@Field("userId") String id,
                                     @Field("type") String type,
                                     @Field("data") String data);

    @GET("collect/show")
    Observable<CollectionBean> myCollection(@Query("userId") String id);

    @GET("coupon/show")
    Observable<StudyTicketBean> myStudyTicket(@Query("userId") String id);

    @GET("record/show")
    Observable<ClassRecordBean> classRecord(@Query("userId") String userId);

    @GET("plan/detail")
    Observable<ShareInfoBean> shareInfo(@Query("userId") String userId);

    @GET("help/question")
    Observable<FeedListBean> getFeed();

    /**
     * The content and phone are sent as query parameters, which Retrofit URL-encodes, so free text
     * from feedback ends up in the request URL.
     */
    @GET("feedback/add")
    Observable<OnlyMsgBean> feeedBook(@Query("userId") String userId,
                                      @Query("content") String content,
                                      @Query("mobile") String phone);

    @GET("friend/show")
    Observable<MyFriendBean> myFriend(@Query("userId") String userId);

    /**
     * examday is sent as text, so any date formatting is up to the caller.
     */
    @GET("plan/add")
    Observable<OnlyMsgBean> addPlan(@Query("userId") String userId,
                                    @Query("name") String examName,
                                    @Query("examDay") String examday);

    @GET("success")
    Observable<OnlyMsgBean> share(@Query("userId") String userId);
}
