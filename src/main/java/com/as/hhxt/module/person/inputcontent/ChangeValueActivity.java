/*
 * Provides a single-value editing screen with a clear control, which a caller starts for a result.
 * The "title" and "hint" extras set the toolbar text and the field hint. Submitting returns the
 * trimmed text under "INFO" with RESULT_OK, the same key ChangeContentActivity uses, so a caller
 * can read either screen's result the same way. Pressing the back area finishes without setting a
 * result, so the caller receives RESULT_CANCELED.
 */
package com.as.hhxt.module.person.inputcontent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.ui.BaseActivity;

public class ChangeValueActivity extends BaseActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.clear)
    RelativeLayout clear;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.btn)
    Button btn;
    private String title;
    private String hint;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_value);
        // The extras are read before binding and applied in initView afterward; a missing extra
        // gives null, which leaves the title or hint empty.
        title = getIntent().getStringExtra("title");
        hint = getIntent().getStringExtra("hint");
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titlename.setText(title);
        etNickname.setHint(hint);
    }


    @OnClick({R.id.title_left, R.id.clear, R.id.iv_clear, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // The default RESULT_CANCELED is returned, with no "INFO" extra.
                finish();
                break;
            // Both the clear container and its icon empty the field without leaving the screen, so
            // a tap on either area works.
            case R.id.clear:
            case R.id.iv_clear:
                etNickname.setText("");
                break;
            case R.id.btn://点击提交，跳转回上一个页面
                Intent intent = new Intent();
                // The text is trimmed before it is returned, so " Tom " comes back as "Tom", and a
                // cleared field returns an empty string.
                intent.putExtra("INFO", etNickname.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
