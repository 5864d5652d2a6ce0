/*
 * Shows the current user's collected courses in a pull-to-refresh list. onCreate makes the
 * presenter, binds the views with ButterKnife, builds the list, then asks the presenter to load
 * data for SPUtils.getUid(). A pull-to-refresh sends the same request. The presenter answers
 * through LoadSuccess, which refills the list given to ClasCollectionAdapter and notifies the
 * LuRecyclerViewAdapter that wraps it.
 */
package com.as.hhxt.module.person.classcollection;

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
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.enity.person.CollectionBean;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassCollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ICommonContact.View {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    private ClassCollectionPresenter presenter;
    private LuRecyclerViewAdapter adapter;
    private ClasCollectionAdapter mDataDapter;



    private CollectionBean data = new CollectionBean();
    private List<CollectionBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_list_layout);
        // The presenter must exist before load() runs at the end of onCreate.
        setPresenter();
        // Binding must come before initView, because initView uses the bound fields.
        ButterKnife.bind(this);
        initView();
        load();
    }

    private void load() {
        presenter.doLoadData(SPUtils.getUid());
    }

    private void initView() {
        titlename.setText("课程收藏");
        swip.setOnRefreshListener(this);
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        // The adapter receives the same list object that LoadSuccess later clears and refills.
        mDataDapter = new ClasCollectionAdapter(RxTool.getContext(), list);
        // The RecyclerView holds the LuRecyclerViewAdapter wrapper, so change notifications are
        // sent to the wrapper rather than to mDataDapter.
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
    }


    /**
     * The back icon and its container both close the screen.
     */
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
    public void LoadSuccess(Object object) {
        // The object passed in must be a CollectionBean, or this cast throws a ClassCastException.
        data= (CollectionBean) object;
        // Clearing first makes a refresh replace the rows instead of appending to them.
        list.clear();
        // Stops the pull-to-refresh spinner once data has arrived.
        swip.setRefreshing(false);
        list.addAll(data.getData());
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void setPresenter() {
        presenter=new ClassCollectionPresenter(this);
    }
}
