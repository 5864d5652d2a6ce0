package com.as.hhxt.module.person.sign;

import android.os.Bundle;

import com.as.hhxt.module.WebViewActivity;

/**
 * 签到积分: the sign-in page of the user, loaded from the "link_url" extra (Web_Url +
 * "qiandao.html?userId=" + uid) in a WebView.
 */
public class SignActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The caller passes no title, so it is set here.
        getIntent().putExtra("title", "签到积分");
        super.onCreate(savedInstanceState);
    }
}
