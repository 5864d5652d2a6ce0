/*
 * Friend list screen. load() asks MyFriendPresenter for the current user's friends, both at start
 * and on every pull-to-refresh. LoadSuccess refills the list, stops the refresh spinner and
 * redraws. The list object is shared with MyFriendAdapter and read again by the item click, which
 * opens a private chat through RongIM with the friend in that row.
 */
package com.as.hhxt.module.person.myfriend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.enity.person.MyFriendBean;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's friends (friend/show), with pull-to-refresh; tapping a friend opens the private
 * chat with them.
 */
public class MyFriendActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ICommonContact.View {
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private MyFriendPresenter presenter;
    private LuRecyclerViewAdapter adapter;
    private MyFriendAdapter mDataDapter;

    /**
     * Holds the last response; replaced on each successful load.
     */
    private MyFriendBean data = new MyFriendBean();
    /**
     * Backing list handed to MyFriendAdapter; cleared and refilled in place, never replaced by
     * another object.
     */
    private List<MyFriendBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_list_layout);
        // The presenter must exist before load() runs below.
        setPresenter();
        ButterKnife.bind(this);
        initView();
        load();
    }

    private void load() {
        presenter.doLoadData(SPUtils.getUid());
    }

    private void initView() {
        titlename.setText("我的好友");
        swip.setOnRefreshListener(this);
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        mDataDapter = new MyFriendAdapter(RxTool.getContext(), list);
        // LuRecyclerViewAdapter wraps the data adapter and supplies the item click listener.
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            // The friend id and user name come from the tapped position's entry in list.
            @Override
            public void onItemClick(View view, int position) {
                // 单聊，传入对方id和title
                RongIM.getInstance().startPrivateChat(MyFriendActivity.this, list.get(position).getFriendId(), "和" + list.get(position).getUserName() + "的单聊");
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            // The back icon and the back area both close the screen.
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
        data = (MyFriendBean) object;
        // Cleared before addAll, so a refresh replaces the rows instead of appending to them.
        list.clear();
        swip.setRefreshing(false);
        list.addAll(data.getData());
        // Passes the same list again; notifyDataSetChanged on the wrapper then redraws the rows.
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void setPresenter() {
        presenter = new MyFriendPresenter(this);
    }
}
