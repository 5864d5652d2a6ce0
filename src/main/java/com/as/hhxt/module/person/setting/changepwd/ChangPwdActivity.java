/*
 * Collects the old password, the new one and its repeat, checks them, and hands the stored uid and
 * the new password to ChangePwdPresenter. The phone number arrives as the "phone" extra, which
 * SafeSettingActivity sets, and is shown in etPhone. The activity acts as the ICommonContact.View
 * that the presenter reports back to, and it creates that presenter itself in setPresenter during
 * onCreate.
 */
package com.as.hhxt.module.person.setting.changepwd;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.utils.SPUtils;

public class ChangPwdActivity extends BaseActivity implements ICommonContact.View {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_oldpwd)
    EditText etOldpwd;
    @BindView(R.id.et_newpwd)
    EditText etNewpwd;
    @BindView(R.id.et_re_newpwd)
    EditText etReNewpwd;
    private ChangePwdPresenter presenter;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_pwd);
        // Read before the views are bound and put into etPhone only after ButterKnife.bind, since
        // etPhone is null until then; it is null if the extra is missing.
        phone = getIntent().getStringExtra("phone");
        ButterKnife.bind(this);
        // Creates the presenter before any click can reach submit, which dereferences it.
        setPresenter();
        titlename.setText("修改密码");
        etPhone.setText(phone);
    }

    @OnClick({R.id.title_left, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.btn_finish:
                submit();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: old password, new
     * password, repeat, then equality. Inputs are trimmed, so a new " abc " and a repeat "abc"
     * both become "abc", match and are sent. Only the uid and the new password go to the
     * presenter.
     */
    private void submit() {
        String oldpwd = etOldpwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldpwd)) {
            Toast.makeText(this, "请填写旧密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String newpwd = etNewpwd.getText().toString().trim();
        if (TextUtils.isEmpty(newpwd)) {
            Toast.makeText(this, "请填写新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String newpwd2 = etReNewpwd.getText().toString().trim();
        if (TextUtils.isEmpty(newpwd2)) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newpwd.equals(newpwd2)) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // Passes the uid first and the password second, the order in which
            // ChangePwdPresenter.doLoadData reads them.
            presenter.doLoadData(SPUtils.getUid(), newpwd);
        }
    }

    @Override
    public void LoadSuccess(Object bean) {

    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void setPresenter() {
        presenter = new ChangePwdPresenter(this);
    }

    /**
     * Each getter returns the trimmed field text, the same form of the values that submit
     * compares.
     */
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    public String getOldPwd() {
        return etOldpwd.getText().toString().trim();
    }

    public String getNewpwd() {
        return etNewpwd.getText().toString().trim();
    }

    public String getRepetPwd() {
        return etReNewpwd.getText().toString().trim();
    }
}
