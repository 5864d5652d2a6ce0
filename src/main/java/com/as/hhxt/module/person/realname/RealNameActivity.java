package com.as.hhxt.module.person.realname;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.UiUtils;
import com.as.hhxt.utils.qiniu.QiNiuUtils;

/**
 * Real-name check: the front and back pictures of the ID card are picked and uploaded, then both
 * URLs are sent with auth.
 */
public class RealNameActivity extends BaseActivity implements ICommonContact.View {

    private static final int REQUEST_FRONT = 1;
    private static final int REQUEST_BACK = 2;

    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private RealNamePresenter presenter;
    /**
     * Set when the upload of each picture reports its URL.
     */
    private String mPicFrontURL;
    private String mPicBackURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        setPresenter();
        ButterKnife.bind(this);
        titlename.setText("实名认证");
    }

    @OnClick({R.id.title_left, R.id.iv_front, R.id.iv_back, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.iv_front:
                startActivityForResult(UiUtils.pickImageIntent(), REQUEST_FRONT);
                break;
            case R.id.iv_back:
                startActivityForResult(UiUtils.pickImageIntent(), REQUEST_BACK);
                break;
            case R.id.btn:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        if (requestCode == REQUEST_FRONT || requestCode == REQUEST_BACK) {
            upImage(UiUtils.getImagePath(this, intent.getData()), requestCode == REQUEST_FRONT);
        }
    }

    /**
     * Uploads one picture; its URL is kept for auth and the picture is shown in its place.
     */
    private void upImage(String path, final boolean front) {
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.upImage(RxTool.getContext(), path);
        qiNiuUtils.setGetUrlLinster(new QiNiuUtils.getUrlLinster() {
            @Override
            public void getUrl(String url) {
                Log.i("sss7niu", url);
                if (front) {
                    mPicFrontURL = url;
                    UiUtils.setImageUseGlide(url, ivFront);
                } else {
                    mPicBackURL = url;
                    UiUtils.setImageUseGlide(url, ivBack);
                }
            }
        });
    }

    private void submit() {
        // A picture not uploaded yet goes as null; the server's answer says which one is missing.
        presenter.doLoadData(SPUtils.getUid(), mPicFrontURL, mPicBackURL);
    }

    @Override
    public void LoadSuccess(Object data) {
        // The presenter shows the server's message.
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void setPresenter() {
        presenter = new RealNamePresenter(this);
    }
}
