/*
 * Retrofit endpoints for verification codes, registration and two ways to log in. Code login uses
 * GET query parameters, while register and password login post form-encoded fields.
 */
package com.as.hhxt.Api;

import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.login.LoginBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ILoginApi {

    @GET("send")
    Observable<OnlyMsgBean> getCode(@Query("mobile") String moblie,@Query("type") String type);

    @FormUrlEncoded
    @POST("register")
    Observable<LoginBean> register(@Field("mobile") String moblie, @Field("code") String code,
                               @Field("userName") String userName,@Field("passWord") String password);

    @GET("login")
    Observable<LoginBean> login(@Query("mobile") String moblie, @Query("code") String code);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("clogin")
    Observable<LoginBean> pwdLogin(@Field("mobile") String mobile, @Field("password") String password);
}
