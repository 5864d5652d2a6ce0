/*
 * Provides a reusable text-entry screen that a caller starts for a result. The "title" and "hint"
 * extras set the toolbar text and the field hint. Pressing the button returns the trimmed text
 * under "INFO" with RESULT_OK. Pressing the back area finishes without setting a result, so the
 * caller receives RESULT_CANCELED and no data.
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

public class ChangeContentActivity extends BaseActivity {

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
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn)
    Button btn;
    private String title;
    private String hint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_content);
        // The extras are read before binding but applied in initView after binding; if an extra is
        // absent, the value is null and the title or hint is left empty.
        title = getIntent().getStringExtra("title");
        hint = getIntent().getStringExtra("hint");
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titlename.setText(title);
        etContent.setHint(hint);
    }

    @OnClick({R.id.title_left, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // No setResult call here, so the default RESULT_CANCELED reaches the caller.
                finish();
                break;
            case R.id.btn://点击提交，跳转回上一个页面
                Intent intent = new Intent();
                // The text is trimmed, so "  abc " returns "abc", and a field holding only spaces
                // returns an empty string.
                intent.putExtra("INFO", etContent.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
