package com.as.hhxt.module.person.sign;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.ui.BaseActivity;

/**
 * 签到积分: the sign-in page of the user, loaded from the "link_url" extra (Web_Url +
 * "qiandao.html?userId=" + uid) in a WebView.
 */
public class SignActivity extends BaseActivity {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        // The caller passes no title, so it is set here.
        titlename.setText("签到积分");
        webview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("link_url"));
    }

    @OnClick(R.id.title_left)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
