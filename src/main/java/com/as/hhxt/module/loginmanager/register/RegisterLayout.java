/*
 * Registration form. The avatar is picked through an image chooser and uploaded as soon as it is
 * picked, and the code link asks for a code of the register type. The register button sends phone,
 * code, name and password. RegisterPresenter answers through UpImgSuccess, which shows the
 * uploaded image in the avatar view, and through LoadSuccess, which passes the LoginBean to the
 * host activity.
 */
package com.as.hhxt.module.loginmanager.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.as.hhxt.R;
import com.as.hhxt.enity.login.LoginBean;
import com.as.hhxt.module.loginmanager.SetLoginActivity;
import com.as.hhxt.utils.UiUtils;

/**
 * Register tab of SetLoginActivity: phone, SMS code, user name, password and an avatar uploaded
 * through the presenter.
 */
public class RegisterLayout extends Fragment implements IRegisterContact.View {

    /**
     * The type sent with the code request for a register code.
     */
    private static final String CODE_TYPE_REGISTER = "2";
    /**
     * Tags the image-picker request so that onActivityResult acts only on its result.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private RegisterPresenter presenter;

    public RegisterLayout() {
        // Required empty public constructor
    }

    /**
     * The two strings its host passes are not read.
     */
    public static RegisterLayout newInstance(String param1, String param2) {
        return new RegisterLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made once per fragment instance, before the view exists.
        setPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.iv_head, R.id.tv_send, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // The picked image comes back in onActivityResult.
                startActivityForResult(UiUtils.pickImageIntent(), REQUEST_PICK_IMAGE);
                break;
            case R.id.tv_send:
                presenter.getVCode(etPhone.getText().toString().trim(), CODE_TYPE_REGISTER);
                break;
            case R.id.btn_register:
                // The order ILoginApi.register takes: mobile, code, userName, password.
                presenter.doLoadData(etPhone.getText().toString().trim(),
                        etCode.getText().toString().trim(),
                        etName.getText().toString().trim(),
                        etPwd.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips cancelled picks and results without a URI; the URI is turned into a file path
        // before the upload.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            presenter.UpImg(UiUtils.getImagePath(getActivity(), data.getData()));
        }
    }

    @Override
    public void LoadSuccess(Object data) {
        ((SetLoginActivity) getActivity()).loggedIn((LoginBean) data);
    }

    @Override
    public void UpImgSuccess(String head) {
        // head is the value the presenter passes after the upload; Glide loads it into the avatar
        // view as the image source.
        UiUtils.setImageUseGlide(head, ivHead);
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void setPresenter() {
        presenter = new RegisterPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
