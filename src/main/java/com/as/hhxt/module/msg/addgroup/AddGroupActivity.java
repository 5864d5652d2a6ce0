/*
 * Lists study groups for the current user and lets them either join one or open its group chat.
 * onCreate creates the AddGroupPresenter before binding views and loading, because load() calls
 * into it. The presenter answers through LoadSuccess, which refills the list that AddGroupAdapter
 * renders, and through group, which reports the result of a join. A tapped row with status "1"
 * sends a join request and opens the chat only when the reply status is "200"; any other row opens
 * the RongIM group chat at once. Pull-to-refresh repeats the same list request.
 */
package com.as.hhxt.module.msg.addgroup;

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
import com.as.hhxt.enity.OnlyMsgBean;
import com.as.hhxt.enity.circle.GroupListBean;
import com.as.hhxt.interfaces.IOnitemClickListener;
import com.as.hhxt.utils.RIMUtil;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.ToastUtil;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class AddGroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IGroupChatContact.View {
    private AddGroupPresenter presenter;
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
    /**
     * The group of the last tapped row. group() reads it to open the chat once a join succeeds.
     * It stays null until a row is tapped.
     */
    private GroupListBean.DataBean.CrowdBean mGroup;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * mDataDapter is built around the same list object as this activity, and adapter wraps it for
     * the RecyclerView, so updates go into list and are announced through adapter.
     */
    private AddGroupAdapter mDataDapter;
    private LuRecyclerViewAdapter adapter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * Starts empty and is replaced by every LoadSuccess; row taps read the user info from it, and
     * rows only exist once a load has filled list.
     */
    private GroupListBean data = new GroupListBean();
    private List<GroupListBean.DataBean.CrowdBean> list = new ArrayList<>();
    private OnlyMsgBean groupResult = new OnlyMsgBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_list_layout);
        // setPresenter must come before load() because load uses presenter; ButterKnife.bind must
        // come before initView because initView touches the bound views.
        setPresenter();
        ButterKnife.bind(this);
        initView();
        load();
    }

    private void load() {
        presenter.doLoadData(SPUtils.getUid());
    }

    private void initView() {
        titlename.setText("添加适合自己的学习群");
        swip.setOnRefreshListener(this);
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        mDataDapter = new AddGroupAdapter(RxTool.getContext(), list);
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
        mDataDapter.setIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Remembered before the asynchronous join request, so group() can still name the
                // chat when the reply arrives.
                mGroup = list.get(position);
                String status = list.get(position).getStatus();
                if ("1".equals(status)) {
                    // The crowd id becomes a String by concatenation with ""; the presenter passes
                    // the two values to the API in the order id, uid.
                    presenter.addGroup(SPUtils.getUid(), list.get(position).getCrowdId() + "");
                } else {
                    // The user info carried in the last loaded list is passed to
                    // RIMUtil.updateUserInfo, and then the chat opens with the row's crowd id and
                    // name.
                    RIMUtil.updateUserInfo(data.getData().getUser_info().getUserId(), data.getData().getUser_info().getName(), data.getData().getUser_info().getPic());
                    RongIM.getInstance().startGroupChat(AddGroupActivity.this, list.get(position).getCrowdId() + "", list.get(position).getName());

                }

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
    public void LoadSuccess(Object o) {
        // list is cleared and refilled in place rather than replaced, because the adapter was
        // built around this list object; the refresh spinner stops here, on success only.
        data = (GroupListBean) o;
        list.clear();
        swip.setRefreshing(false);
        list.addAll(data.getData().getCrowd());
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter() {
        presenter = new AddGroupPresenter(this);
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void group(Object o) {
        groupResult = (OnlyMsgBean) o;
        ToastUtil.showShortToast(groupResult.getMsg());
        // Status is compared as a String; the message is shown for every reply, but only "200"
        // opens the chat.
        if ("200".equals(groupResult.getStatus())) {
            RIMUtil.updateUserInfo(data.getData().getUser_info().getUserId(), data.getData().getUser_info().getName(), data.getData().getUser_info().getPic());
            // mGroup is the tapped group, even if a refresh has reloaded the list since.
            RongIM.getInstance().startGroupChat(AddGroupActivity.this, mGroup.getCrowdId() + "", mGroup.getName());

        }
    }
}
