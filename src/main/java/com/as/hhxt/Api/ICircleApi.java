/*
 * Retrofit GET endpoints for joining a group, finding nearby friends, listing groups and creating
 * an order. Each method returns an RxJava Observable that sends its request when subscribed.
 */
package com.as.hhxt.Api;

import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.circle.FindFriendBean;
import com.as.hhxt.enity.circle.GroupListBean;
import com.as.hhxt.enity.circle.OrderBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ICircleApi {

    @GET("friend/addcrowd")
    Observable<OnlyMsgBean> addGroup(@Query("crowdId") String crowdId, @Query("userId") String userId);

    @GET("friend/find")
    Observable<FindFriendBean> findFriend(@Query("userId") String userId,
                                          @Query("longitude") String longitude,
                                          @Query("latitude") String latitude);

    @GET("friend/crowd")
    Observable<GroupListBean> group(@Query("userId") String userId);

    /**
     * Several parameter names differ from their query keys. test_time goes out as beginTime,
     * filterItemId as money and id as userId, so callers must pass values in the declared order.
     */
    @GET("order/add")
    Observable<OrderBean> getOrder(@Query("school") String school,
                                   @Query("major") String major,
                                   @Query("beginTime") String test_time,
                                   @Query("type") String type,
                                   @Query("money") String filterItemId,
                                   @Query("userId") String id);
}
