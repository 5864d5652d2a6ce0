/*
 * Shows nearby users who can be chatted with, in a pull-to-refresh list. On create and on each
 * refresh it asks AddFriendPresenter for users near the stored uid, longitude and latitude.
 * LoadSuccess replaces the shared list and refreshes the wrapping adapter, and onShowNetError only
 * stops the spinner. Tapping a row's chat button registers both users with RIMUtil, opens a Rong
 * IM private chat with that user and sets the current user's info on RongIM.
 */
package com.as.hhxt.module.msg.addfriend;

import android.net.Uri;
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
import com.as.hhxt.enity.circle.FindFriendBean;
import com.as.hhxt.interfaces.IOnitemClickListener;
import com.as.hhxt.utils.RIMUtil;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :添加好友
 */
public class AddFreiendActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ICommonContact.View {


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
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private AddFriendPresenter presenter;
    private AddFriendAdapter mDataDapter;
    private FindFriendBean data = new FindFriendBean();
    private LuRecyclerViewAdapter adapter;
    /**
     * The same list instance is given to AddFriendAdapter and read by the click handler, so a row
     * position indexes both the shown item and this list.
     */
    private List<FindFriendBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_list_layout);
        // setPresenter must run before load, which calls presenter.doLoadData, and
        // ButterKnife.bind must run before initView, which uses the bound views.
        setPresenter();
        ButterKnife.bind(this);
        initView();
        load();
    }

    private void initView() {
        titlename.setText("寻找一起学习的小伙伴吧");
        swip.setOnRefreshListener(this);
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));
        //采用线性布局
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        mDataDapter = new AddFriendAdapter(RxTool.getContext(), list);
        // LuRecyclerViewAdapter wraps the item adapter, and data changes are announced on this
        // wrapper in LoadSuccess.
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
        mDataDapter.setmIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Self is added from the stored uid, name and img, and the other user from the
                // row's friendId, userName and pic.
                RIMUtil.addUserInfo(SPUtils.getUid(), SPUtils.getString("name"), SPUtils.getString("img"));
                RIMUtil.addUserInfo(list.get(position).getFriendId(), list.get(position).getUserName(), list.get(position).getPic());
                //既要显示自己的，也要显示对方的 单聊，传入对方id和title
                RongIM.getInstance().startPrivateChat(AddFreiendActivity.this, list.get(position).getFriendId(), "和" + list.get(position).getUserName() + "的单聊");
                //把数据传给融云
                String mUserId = SPUtils.getUid();
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(mUserId.equals(SPUtils.getUid()) ? mUserId : list.get(position).getFriendId(),
                            mUserId.equals(SPUtils.getUid()) ? SPUtils.getString("name") : list.get(position).getUserName(),
                            mUserId.equals(SPUtils.getUid()) ? Uri.parse(SPUtils.getString("img")) : Uri.parse(list.get(position).getPic())));
                }

                //设置消息中是否携带用户信息。
                RongIM.getInstance().setMessageAttachedUserInfo(true);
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

    /**
     * Arguments follow the order the presenter reads them: uid, longitude, latitude, all from
     * SPUtils.
     */
    public void load() {
        // 获取附近好友
        presenter.doLoadData(SPUtils.getUid(), SPUtils.getString("longitude"), SPUtils.getString("latitude"));
    }

    @Override
    public void LoadSuccess(Object bean) {
        data = (FindFriendBean) bean;
        // Clearing before addAll replaces the previous results, so rows from the last load are not
        // kept.
        list.clear();
        // 停止刷新
        swip.setRefreshing(false);
        // data.getData() must not be null, since addAll throws NullPointerException on null.
        list.addAll(data.getData());
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * 初始化绑定Presenter
     */
    @Override
    public void setPresenter() {
        presenter = new AddFriendPresenter(this);
    }


    @Override
    public void onShowNetError() {
        // A failed load only stops the spinner; the list keeps what it showed before.
        swip.setRefreshing(false);
    }
}
