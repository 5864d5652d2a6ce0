package com.as.hhxt.Api;

import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.login.LoginBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ILoginApi {

    @GET("send")
    Observable<OnlyMsgBean> getCode(@Query("mobile") String moblie,@Query("type") String type);

    @GET("register")
    Observable<LoginBean> register(@Query("mobile") String moblie, @Query("code") String code,
                               @Query("userName") String userName,@Query("passWord") String password);

    @GET("login")
    Observable<LoginBean> login(@Query("mobile") String moblie, @Query("code") String code);

    /**
     * 密码登录
     */
    @GET("clogin")
    Observable<LoginBean> pwdLogin(@Query("mobile") String mobile, @Query("password") String password);
}
