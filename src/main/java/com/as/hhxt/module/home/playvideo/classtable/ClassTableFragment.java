/*
 * Shows the course table list for a playing video. A sticky SubJectIdEvent makes
 * CourseLibPresenter fetch that subject's courses for the stored uid. LoadSuccess then refills the
 * list shared with ClassTableAdapter and refreshes the wrapping LuRecyclerViewAdapter. Tapping a
 * row either posts a sticky MenutIdEvent with its menu id, opens ChoseJobActivity, or asks to
 * spend a coupon. After a coupon succeeds, the presenter calls onShowNetError, which posts the
 * remembered menu id, and the header click collapses or expands the list.
 */
package com.as.hhxt.module.home.playvideo.classtable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.as.hhxt.R;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.course.CourseLibBean;
import com.as.hhxt.enity.course.MenutIdEvent;
import com.as.hhxt.enity.course.SubJectIdEvent;
import com.as.hhxt.module.home.chosejob.ChoseJobActivity;
import com.as.hhxt.module.home.playvideo.PlayVideoActivity;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.UiUtils;
import com.as.hhxt.view.dialog.InfoDialog;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程表的 fragment 页面
 */
public class ClassTableFragment extends Fragment implements ICommonContact.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    Unbinder unbinder;

    /**
     * Header toggle state; it starts true, so the list is expanded on first show.
     */
    private boolean isShow = true;
    @BindView(R.id.tv_name)
    TextView tvName;
    private CourseLibBean data = new CourseLibBean();
    private PlayVideoActivity ctx;
    /**
     * The same instance is given to ClassTableAdapter and indexed by the click handler, so click
     * positions match rows only while both share it.
     */
    private List<CourseLibBean.DataBean> list = new ArrayList<>();
    private ClassTableAdapter mDataDapter;
    private LuRecyclerViewAdapter adapter;
    /**
     * Subject id from the last SubJectIdEvent; it stays null until one arrives and is sent as is
     * by useCoupon.
     */
    private String subjectid;
    private CourseLibPresenter presenter;
    /**
     * Menu id of the row whose coupon is being spent, set before useCoupon and read back in
     * onShowNetError.
     */
    private String paly_menuId;

    public ClassTableFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ClassTableFragment.
     */
    public static ClassTableFragment newInstance(String param1, String param2) {
        ClassTableFragment fragment = new ClassTableFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host activity, so attaching to any other activity type throws
        // ClassCastException.
        ctx = (PlayVideoActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The presenter is built here, before onCreateView registers with EventBus. A stored
        // sticky SubJectIdEvent is delivered during register and calls presenter.doLoadData at
        // once.
        setPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View view= inflater.inflate(R.layout.layout_class_table, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registering before initView works because the fetch result is posted to the main thread,
        // so LoadSuccess runs after this method returns and the adapters exist.
        EventBus.getDefault().register(this);
        initView();
        tvName.setText("更多课程");
        return view;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(SubJectIdEvent msg) {
        subjectid = msg.getSubjectid();
        Log.i("event", "目录接收到的   ：  "+subjectid);
        // Each delivery, including a sticky one re-delivered after the view is recreated, starts a
        // fresh fetch.
        presenter.doLoadData(subjectid, SPUtils.getUid());
    }

    private void initView() {
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        mDataDapter = new ClassTableAdapter(RxTool.getContext(), list);
        // Clicks are set on the wrapper, and the positions it reports are used directly as indexes
        // into list.
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {//点击事件，播放视频
            @Override
            public void onItemClick(View view, final int position) {
                String is_free = list.get(position).getIs_free();
                // Only is_free "1" leads to the money check or the coupon prompt; any other value,
                // null included, plays at once through the sticky event.
                if ("1".equals(is_free)) {
                    String money = list.get(position).getMoney();
                    // A money value of "1" opens ChoseJobActivity instead of playing or offering a
                    // coupon.
                    if ("1".equals(money)) {
                        //如果为1 跳转到 ChoseJobActivity
                        Intent intent = new Intent(RxTool.getContext(), ChoseJobActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        InfoDialog dia = new InfoDialog(getActivity(), "播放本节课程需要消费优惠券一张，确定使用优惠券么？", "消息提醒", "确定", "取消");
                        dia.setOnDiaLogListener(new InfoDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                                // Records this row's menu id before the request so onShowNetError
                                // can post it once the coupon call succeeds; the coupon itself is
                                // charged against subjectid, not this row.
                                paly_menuId = list.get(position).getMenuId();
                                presenter.useCoupon(SPUtils.getUid(), subjectid);
                            }

                            @Override
                            public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                            }
                        });
                        dia.showDialog();
                    }
                } else {
                    //发送粘性事件，播放视频
                    EventBus.getDefault().postSticky(new MenutIdEvent(list.get(position).getMenuId()));
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view lets the next onCreateView register again without
        // EventBus rejecting a duplicate registration.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rl_head)
    public void onViewClicked() {
        // Flips isShow: from the initial true, one click gives false, the down arrow and a hidden
        // list; a second click restores the up arrow and the list.
        if (isShow) {
            isShow = false;
        } else {
            isShow = true;
        }
        UiUtils.setImageUseGlide(isShow ? R.drawable.iv_up_arrow : R.drawable.iv_down_arrow, iv);
        recycleview.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //获取数据成功
    @Override
    public void LoadSuccess(Object bean) {
        // The bean must be a CourseLibBean whose getData() is non-null, or the cast or addAll
        // throws.
        data = (CourseLibBean) bean;
        // Clears and refills in place rather than replacing the reference, so the adapter and
        // click handler keep seeing the same list.
        list.clear();
        list.addAll(data.getData());
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();
    }

    //对Presenter进行绑定
    @Override
    public void setPresenter() {
        presenter = new CourseLibPresenter(this);
    }


    @Override
    public void onShowNetError() {
        // Reached from the presenter after a coupon is accepted; posting paly_menuId as a sticky
        // event starts playback of the row chosen in the dialog.
        EventBus.getDefault().postSticky(new MenutIdEvent(paly_menuId));
    }
}
