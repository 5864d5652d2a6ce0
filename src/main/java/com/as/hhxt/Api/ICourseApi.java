/*
 * Retrofit GET endpoints for location reporting, the chat token, course menus and details,
 * payment, favourites, listening records, coupons, order numbers, filter options and subject
 * lists. Every method returns an RxJava Observable whose request runs on subscription.
 */
package com.as.hhxt.Api;

import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.circle.TokenBean;
import com.as.hhxt.enity.course.AcademyId;
import com.as.hhxt.enity.course.AlipayBean;
import com.as.hhxt.enity.course.CourseDetailBean;
import com.as.hhxt.enity.course.CourseLibBean;
import com.as.hhxt.enity.course.CourseListBean;
import com.as.hhxt.enity.course.FilterBean;
import com.as.hhxt.enity.course.OrderNoBean;
import com.as.hhxt.enity.course.WechatBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ICourseApi {

    @GET("course/academy")
    Observable<AcademyId> sendLocation(@Query("userId") String userId, @Query("longitude") String lgt, @Query("latitude") String lat);

    @GET("chat/gettoken")
    Observable<TokenBean> getRongToken(@Query("userId") String id);

    @GET("course/menu")
    Observable<CourseLibBean> getCourse(@Query("subjectId") String subjectId, @Query("userId") String userId);

    @GET("course/detail")
    Observable<CourseDetailBean> courseDetail(@Query("menuId") String menuId);

    /**
     * alipay and wechat call the same order/pay path with the same four parameters. The reply is
     * read as AlipayBean or WechatBean depending on which method the caller picks, while payType
     * is the only thing the server sees.
     */
    @GET("order/pay")
    Observable<AlipayBean> alipay(@Query("orderNo") String orderNo,
                                  @Query("productName") String test_name,
                                  @Query("price") String price,
                                  @Query("payType") String payType);

    @GET("order/pay")
    Observable<WechatBean> wechat(@Query("orderNo") String orderNo,
                                  @Query("productName") String test_name,
                                  @Query("price") String price,
                                  @Query("payType") String payType);

    @GET("collect/add")
    Observable<OnlyMsgBean> collection(@Query("userId") String userId, @Query("menuId") String menuId);

    /**
     * longTime is sent as a plain string, so any duration number must be turned into text before
     * the call.
     */
    @GET("record/add")
    Observable<OnlyMsgBean> addListenClass(@Query("userId") String userId, @Query("menuId") String menuId, @Query("longTime")String longTime);

    @GET("coupon/used")
    Observable<OnlyMsgBean> useCoupon(@Query("userId") String userId, @Query("subjectId") String subjectId);

    /**
     * Uses the same order/add path as ICircleApi.getOrder, but sends examId instead of school and
     * major and reads the reply as OrderNoBean. test_time maps to beginTime and filterItemId to
     * money.
     */
    @GET("order/add")
    Observable<OrderNoBean> getOrderNo(@Query("examId") String examId,
                                       @Query("beginTime") String test_time,
                                       @Query("type") String type,
                                       @Query("money") String filterItemId,
                                       @Query("userId") String id);

    /**
     * Sends no parameters and reads the order/show reply as FilterBean.
     */
    @GET("order/show")
    Observable<FilterBean> getFilter();//筛选

    @GET("course/subject")
    Observable<CourseListBean> courseList(@Query("examId") String examId,@Query("userId") String userId);
}
