/*
 * Builds one Retrofit instance lazily from R.string.server_url, with Gson parsing and RxJava2 call
 * adapters, so API interfaces can return Observables. The H5 and document page URLs use the same
 * base.
 */
package com.as.hhxt.utils;

import com.as.hhxt.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求的Retrofit（全应用共用一个）和H5页面地址，都取自 R.string.server_url
 */
public class RetrofitFactory {

    /**
     * Read when the class first loads, so RxTool.init must have run by then or getContext()
     * returns null.
     */
    private static final String BASE_URL = RxTool.getContext().getString(R.string.server_url);

    /*H5页面*/
    public static String Web_Url = BASE_URL + "h5/";
    /*说明文档页面*/
    public static String Web_Url2 = BASE_URL + "doc/";

    private static Retrofit retrofit;

    /**
     * synchronized stops two threads from each building an instance on first use.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
