/*
 * Shows the study tickets for the user id held in SPUtils in two stacked lists. On creation it
 * builds its presenter, binds views, attaches both adapters to empty lists and asks the presenter
 * to load. The presenter later hands the result to LoadSuccess, which splits the entries by status
 * into the two shared lists and refreshes both adapters. initView has to run before any result
 * arrives, because LoadSuccess notifies the adapters it creates.
 */
package com.as.hhxt.module.person.coupon.mycoupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.enity.person.StudyTicketBean;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements ICommonContact.View {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.head_recycleview)
    RecyclerView headRecycleview;
    @BindView(R.id.foot_recycleview)
    RecyclerView footRecycleview;
    private MyCouponPresenter presenter;
    private StudyTicketBean data = new StudyTicketBean();
    /**
     * These two lists are the same instances given to the adapters, so they must be cleared and
     * refilled in place. Assigning new lists would leave the adapters showing the old ones.
     */
    private List<StudyTicketBean.DataBean> head = new ArrayList<>();
    private List<StudyTicketBean.DataBean> foot = new ArrayList<>();
    private HeadAdapter headAdapter;
    private FootAdapter footAdapter;
    @BindView(R.id.ll_line)
    LinearLayout llLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        // The presenter must exist before load calls doLoadData on it.
        this.setPresenter();
        ButterKnife.bind(this);
        initView();
        load();

    }

    private void load() {
        presenter.doLoadData(SPUtils.getUid());
    }

    private void initView() {
        titlename.setText("我的学习券");
        headRecycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        footRecycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        headAdapter = new HeadAdapter(RxTool.getContext(), head);
        footAdapter = new FootAdapter(RxTool.getContext(), foot);
        headRecycleview.setAdapter(headAdapter);
        footRecycleview.setAdapter(footAdapter);
    }

    @OnClick({R.id.title_left, R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void LoadSuccess(Object bean) {
        data = (StudyTicketBean) bean;
        head.clear();
        foot.clear();
        List<StudyTicketBean.DataBean> result = data.getData();
        Log.i("", "优惠券数量: "+result.size());
        for (int i = 0; i < result.size(); i++) {
            String status = result.get(i).getStatus();
            // Putting the constant first in equals keeps a null status from throwing, and such
            // entries go to foot. For statuses "1", "2" and null, head gets one entry and foot
            // gets two.
            if ("1".equals(status)) {
                head.add(result.get(i));
            } else {
                foot.add(result.get(i));
            }
        }
        // The divider row shows only when the lower list has at least one entry.
        llLine.setVisibility(foot.size()==0?View.GONE:View.VISIBLE);
        headAdapter.notifyDataSetChanged();
        footAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter() {
        presenter = new MyCouponPresenter(this);
    }
}
