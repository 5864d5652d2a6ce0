/*
 * Login form that sends either phone and SMS code or phone and password to one of two presenters,
 * chosen by isPwdLogin. The switch link flips the flag, and showMode swaps the visible row. The
 * send link always asks the SMS-code presenter for a code, whatever the mode. Both presenters
 * report back through LoadSuccess, which passes the LoginBean to the host activity.
 */
package com.as.hhxt.module.loginmanager.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.as.hhxt.R;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.login.LoginBean;
import com.as.hhxt.module.loginmanager.SetLoginActivity;

/**
 * Login tab of SetLoginActivity: phone + SMS code (LoginPresenter) or phone + password
 * (PwdLoginPresenter), switched on the form.
 */
public class ChoseLoginFragment extends Fragment implements ICommonContact.View {

    /**
     * The type sent with the code request for a login code.
     */
    private static final String CODE_TYPE_LOGIN = "1";
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private LoginPresenter presenter;
    private PwdLoginPresenter pwdPresenter;
    /**
     * true: login with the password; false: login with the SMS code.
     */
    private boolean isPwdLogin;

    public ChoseLoginFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings its host passes are not read.
     */
    public static ChoseLoginFragment newInstance(String param1, String param2) {
        return new ChoseLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenters are made before any view exists, so they live across re-creation of the
        // view.
        setPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chose_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Applies the current mode to the freshly inflated views, so the chosen form survives a
        // rebuilt view; it starts as SMS-code login because isPwdLogin defaults to false.
        showMode();
        return view;
    }

    /**
     * Shows the code row or the password row, and names the other way on the switch.
     */
    private void showMode() {
        llCode.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        llPwd.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
        tvSwitch.setText(isPwdLogin ? "验证码登录" : "密码登录");
    }

    @OnClick({R.id.tv_send, R.id.tv_switch, R.id.btn_login})
    public void onViewClicked(View view) {
        // Read once for every branch; the text is trimmed but not checked here.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send:
                presenter.getVCode(phone, CODE_TYPE_LOGIN);
                break;
            case R.id.tv_switch:
                isPwdLogin = !isPwdLogin;
                showMode();
                break;
            case R.id.btn_login:
                if (isPwdLogin) {
                    // Only the visible row's field is sent; the hidden one is ignored.
                    pwdPresenter.doLoadData(phone, etPwd.getText().toString().trim());
                } else {
                    presenter.doLoadData(phone, etCode.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void LoadSuccess(Object data) {
        ((SetLoginActivity) getActivity()).loggedIn((LoginBean) data);
    }

    @Override
    public void setPresenter() {
        presenter = new LoginPresenter(this);
        pwdPresenter = new PwdLoginPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references, which are only valid while the view exists.
        unbinder.unbind();
    }
}
