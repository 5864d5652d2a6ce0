package com.as.hhxt.module.person.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.ShareInfoBean;
import com.as.hhxt.utils.SPUtils;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Study plan and sharing: shows the plan (plan/detail), adds one with a name and an exam day picked
 * from a date picker (plan/add), and shares the app, reporting the share to the server (success).
 */
public class ShareActivity extends BaseActivity implements IShareContact.View {

    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_plan_day)
    TextView tvPlanDay;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private SharePresenter presenter;
    private ShareInfoBean data = new ShareInfoBean();
    /**
     * The exam day picked in the date picker; empty until one is picked.
     */
    private String examDay = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setPresenter();
        ButterKnife.bind(this);
        titlename.setText("学习计划");
        load();
    }

    private void load() {
        presenter.doLoadData(SPUtils.getUid());
    }

    @OnClick({R.id.title_left, R.id.ll_chosetime, R.id.btn_add, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_chosetime:
                choseTime();
                break;
            case R.id.btn_add:
                addPlan();
                break;
            case R.id.btn_share:
                share();
                break;
        }
    }

    private void choseTime() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                examDay = new SimpleDateFormat("yyyy-M-d").format(date);
                tvTime.setText(examDay);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void addPlan() {
        // The server checks the name and the day; its answer is shown by the presenter.
        String name = etName.getText().toString().trim();
        presenter.addPlan(SPUtils.getUid(), name, examDay);
    }

    /**
     * Opens the system share chooser and reports the share, which earns the user a coupon.
     */
    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "我在哈哈学堂学习，快来一起学习吧！");
        startActivity(Intent.createChooser(intent, "分享到"));
        presenter.share(SPUtils.getUid());
    }

    @Override
    public void LoadSuccess(Object bean) {
        data = (ShareInfoBean) bean;
        if ("200".equals(data.getStatus()) && data.getData() != null) {
            tvPlanName.setText("考试名称：" + data.getData().getName());
            tvPlanDay.setText("考试日期：" + data.getData().getExamDay());
        } else {
            // No plan yet: the server's message says so.
            tvPlanName.setText(data.getMsg());
            tvPlanDay.setText("");
        }
    }

    @Override
    public void AddSuccess(Object bean) {
        // The presenter shows the message; an added plan is loaded again to show it.
        if ("200".equals(((OnlyMsgBean) bean).getStatus())) {
            load();
        }
    }

    @Override
    public void setPresenter() {
        presenter = new SharePresenter(this);
    }

    @Override
    public void onShowNetError() {

    }
}
