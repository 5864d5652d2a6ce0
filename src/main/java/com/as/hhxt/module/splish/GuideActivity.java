package com.as.hhxt.module.splish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.module.loginmanager.LoginActivity;
import com.as.hhxt.utils.SPUtils;

/**
 * First-run guide, opened by SplishActivity while "isFirst_in" is unset. It marks the guide as
 * seen, so later starts go through the splash, and goes on to login or main on a tap.
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        SPUtils.put("isFirst_in", true);
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        if (SPUtils.getUid() == null) {
            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
        } else {
            startActivity(new Intent(GuideActivity.this, MainActivity.class));
        }
        finish();
    }
}
