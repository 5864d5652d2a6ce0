/*
 * Lets the user choose between signing in and registering. Both buttons open SetLoginActivity with
 * a "type" extra, "1" for login and "2" for register, which picks its first tab, and this screen
 * then finishes.
 */
package com.as.hhxt.module.loginmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.utils.RxTool;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_login, R.id.ll_register})
    public void onViewClicked(View view) {
        // The intent is built once; the switch only adds the extra for the tapped button.
        Intent intent = new Intent(RxTool.getContext(), SetLoginActivity.class);
        switch (view.getId()) {
            case R.id.ll_login:
                intent.putExtra("type", "1");
                break;
            case R.id.ll_register:
                intent.putExtra("type", "2");
                break;
        }
        startActivity(intent);
        // Finishing removes this chooser, so Back from the next screen does not return here.
        finish();
    }
}
