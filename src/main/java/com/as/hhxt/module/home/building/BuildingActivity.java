/*
 * Lists the courses of one category and refreshes them each time the screen resumes or the user
 * pulls to refresh. Every load asks CourseListPresenter for category "5" with the stored user id.
 * LoadSuccess copies the result into the list shared with PAListAdapter. A coupon tap stores the
 * chosen id in menuId and asks the presenter to apply a coupon to the subject at that row in the
 * last loaded data. onShowNetError and jump both reuse that menuId, for a listen-class request and
 * for opening the video player.
 */
package com.as.hhxt.module.home.building;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.enity.course.CourseListBean;
import com.as.hhxt.interfaces.IOnUseCouponClickListenr;
import com.as.hhxt.module.home.accounting.pa.CourseListPresenter;
import com.as.hhxt.module.home.accounting.pa.IPaContact;
import com.as.hhxt.module.home.accounting.pa.PAListAdapter;
import com.as.hhxt.module.home.playvideo.PlayVideoActivity;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuildingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IPaContact.View {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * Inner adapter that draws the rows; it is wrapped by the LuRecyclerViewAdapter below.
     */
    private PAListAdapter mDataDapter;
    /**
     * Set by the last coupon tap; stays empty until the first tap.
     */
    private String menuId = "";
    /**
     * Passed to PAListAdapter at creation and then cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<CourseListBean.DataBean> list = new ArrayList<>();
    /**
     * Last loaded response; the coupon callback indexes its data by row position, so its order
     * must match list.
     */
    private CourseListBean data = new CourseListBean();
    private CourseListPresenter presenter;
    private boolean isManager;
    private LuRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_list_layout);
        // The presenter is created before onResume, whose load call depends on it.
        setPresenter();
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this performs the first load as well as a
        // reload on every return to the screen.
        load();
    }

    public void load(){
        presenter.doLoadData("5", SPUtils.getUid());
    }

    private void initView() {
        titlename.setText("二级建造师");
        swip.setOnRefreshListener(this);
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        mDataDapter = new PAListAdapter(BuildingActivity.this, list);
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        // The RecyclerView holds the wrapper, so refresh notifications in LoadSuccess go to the
        // wrapper rather than to mDataDapter.
        recycleview.setAdapter(adapter);
        mDataDapter.setIOnUseCouponClickListenr(new IOnUseCouponClickListenr() {
            @Override
            public void useCoupon(String id, int positon) {
                menuId = id;
                // The numeric subject id is turned into a string by appending an empty string.
                presenter.useCoupon(SPUtils.getUid(), data.getData().get(positon).getSubjectId() + "");
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        load();

    }

    @Override
    public void LoadSuccess(Object bean) {
        // The presenter hands back an Object; it is cast to CourseListBean here and replaces the
        // previous response.
        data = (CourseListBean) bean;
        list.clear();
        list.addAll(data.getData());
        // Stops the pull-to-refresh spinner whether the load came from onResume or from a swipe.
        swip.setRefreshing(false);
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();
        // An empty result still clears the list, then shows a "coming soon" style toast.
        if(data.getData().size() == 0){
            RxToast.info("敬请期待");
        }
    }

    //设置当前的presenter
    @Override
    public void setPresenter() {
        presenter = new CourseListPresenter(BuildingActivity.this);
    }

    @Override
    public void onShowNetError() {
        // Sends the user id, the coupon id from the last tap and an empty third argument.
        presenter.addListenClass(SPUtils.getUid(),menuId,"");
    }

    @Override
    public void jump() {
        Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
        // The id from the last coupon tap is passed to the player under the key "id".
        intent.putExtra("id", menuId);
        startActivity(intent);
    }

}
