/*
 * Profile screen driven by UserPresnter: onCreate loads the profile by the stored uid, and
 * UserInfoSuccess fills the avatar, name and signature when the status is "200". Each edit starts
 * a child screen for a result, and onActivityResult turns that result into a changeInfo call. For
 * the avatar, the picture is uploaded first; its URL comes back in UpImgSuccess and is sent then.
 * LoadSuccess toasts the reply and reloads on success, so the screen shows edited values only
 * through that reload.
 */
package com.as.hhxt.module.person.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.person.UserInfoBean;
import com.as.hhxt.module.person.inputcontent.ChangeContentActivity;
import com.as.hhxt.module.person.inputcontent.ChangeValueActivity;
import com.as.hhxt.module.person.setting.safesetting.SafeSettingActivity;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.ToastUtil;
import com.as.hhxt.utils.UiUtils;
import com.as.hhxt.view.RadiusImageView;

/**
 * Profile screen. Shows the avatar, name and signature from UserPresnter and changes each of them
 * through center/edit; it also leads to the account security screen.
 */
public class UserInfoActivity extends BaseActivity implements IUserContact.View {

    /**
     * center/edit type values: 1 name, 2 signature, 3 avatar URL (4, the password, is sent by
     * ChangePwdPresenter).
     */
    private static final String TYPE_NAME = "1";
    private static final String TYPE_SIGNATURE = "2";
    private static final String TYPE_PIC = "3";

    /**
     * Request codes are matched only in onActivityResult; they must differ from each other, and
     * they do not need to equal the type values.
     */
    private static final int REQUEST_NAME = 1;
    private static final int REQUEST_SIGNATURE = 2;
    private static final int REQUEST_PIC = 3;

    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.riv)
    RadiusImageView riv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    /**
     * Created in setPresenter, which onCreate runs before load, so every handler here can use it.
     */
    private UserPresnter presnter;
    /**
     * Starts as an empty bean so it is never null before the first reply.
     */
    private UserInfoBean data = new UserInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // setPresenter must run before load() below, or presnter is still null there.
        setPresenter();
        // Binding must come before setText and before any callback that touches the bound views.
        ButterKnife.bind(this);
        titlename.setText("个人资料");
        load();
    }

    private void load() {
        presnter.getUserInfo(SPUtils.getUid());
    }

    @OnClick({R.id.title_left, R.id.ll_head, R.id.ll_name, R.id.ll_signature, R.id.ll_safe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_head:
                // 从相册选择头像
                startActivityForResult(UiUtils.pickImageIntent(), REQUEST_PIC);
                break;
            case R.id.ll_name:
                // The edited text comes back in the child's "INFO" extra, which onActivityResult
                // reads.
                readyGo(ChangeValueActivity.class, "title", "修改昵称", "hint", "请输入昵称", REQUEST_NAME);
                break;
            case R.id.ll_signature:
                readyGo(ChangeContentActivity.class, "title", "修改个性签名", "hint", "请输入个性签名", REQUEST_SIGNATURE);
                break;
            case R.id.ll_safe:
                readyGo(SafeSettingActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or edit, or a result without an Intent, changes nothing.
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NAME:
                // A missing "INFO" extra is passed to changeInfo as null.
                presnter.changeInfo(SPUtils.getUid(), TYPE_NAME, intent.getStringExtra("INFO"));
                break;
            case REQUEST_SIGNATURE:
                presnter.changeInfo(SPUtils.getUid(), TYPE_SIGNATURE, intent.getStringExtra("INFO"));
                break;
            case REQUEST_PIC:
                // The picture is uploaded first; its URL is sent in UpImgSuccess.
                presnter.UpImg(UiUtils.getImagePath(this, intent.getData()));
                break;
        }
    }

    @Override
    public void LoadSuccess(Object o) {
        // The reply of an edit: its message is shown, and a successful edit reloads the profile.
        OnlyMsgBean bean = (OnlyMsgBean) o;
        ToastUtil.showShortToast(bean.getMsg());
        // Only status "200" triggers the reload; any other status leaves just the toast.
        if ("200".equals(bean.getStatus())) {
            load();
        }
    }

    @Override
    public void UpImgSuccess(String url) {
        // Second step of the avatar change: the uploaded URL is saved as type "3".
        presnter.changeInfo(SPUtils.getUid(), TYPE_PIC, url);
    }

    @Override
    public void setPresenter() {
        presnter = new UserPresnter(this);
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void UserInfoSuccess(Object o) {
        data = (UserInfoBean) o;
        // Replies with any other status leave the views as they were; getData() is read only in
        // this branch.
        if ("200".equals(data.getStatus())) {
            UiUtils.setImageUseGlide(data.getData().getPic(), riv);
            tvName.setText(data.getData().getUserName());
            tvSignature.setText(data.getData().getSignature());
        }
    }
}
