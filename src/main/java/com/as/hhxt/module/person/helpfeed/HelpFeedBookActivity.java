package com.as.hhxt.module.person.helpfeed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.module.person.helpfeed.question.QuestionActivity;
import com.as.hhxt.module.person.helpfeed.sendmsg.SenMsgPresenter;
import com.as.hhxt.utils.SPUtils;

/**
 * Help and feedback: a row that opens the common questions, and a form that sends feedback through
 * SenMsgPresenter, which shows the server's message.
 */
public class HelpFeedBookActivity extends BaseActivity implements ICommonContact.View {

    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    private SenMsgPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feed_book);
        setPresenter();
        ButterKnife.bind(this);
        titlename.setText("帮助与反馈");
    }

    @OnClick({R.id.title_left, R.id.ll_question, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_question:
                readyGo(QuestionActivity.class);
                break;
            case R.id.btn:
                submit();
                break;
        }
    }

    private void submit() {
        // The server checks the form; its answer is shown by the presenter.
        String content = etContent.getText().toString().trim();
        String mobile = etPhone.getText().toString().trim();
        presenter.doLoadData(SPUtils.getUid(), content, mobile);
    }

    @Override
    public void LoadSuccess(Object data) {
        // The presenter toasts the message itself; an accepted feedback empties the form.
        OnlyMsgBean bean = (OnlyMsgBean) data;
        if ("200".equals(bean.getStatus())) {
            etContent.setText("");
        }
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void setPresenter() {
        presenter = new SenMsgPresenter(this);
    }
}
