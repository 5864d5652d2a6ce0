/*
 * Shows the level-4 English course chapters in a pull-to-refresh list and acts as the view for
 * CourseListPresenter. The presenter is created in onCreate and asked for data on each onResume
 * and each pull. LoadSuccess copies the result into list, which Level4EngListAdapter renders
 * through a LuRecyclerViewAdapter wrapper. When a lesson's coupon is confirmed, the lesson id is
 * kept in menuId and the coupon request is sent with the chapter's subject id. onShowNetError and
 * jump both use the menuId saved there.
 */
package com.as.hhxt.module.home.englishs.level4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.as.hhxt.R;
import com.as.hhxt.enity.Goods;
import com.as.hhxt.enity.ItemModel;
import com.as.hhxt.enity.course.CourseListBean;
import com.as.hhxt.interfaces.IOnUseCouponClickListenr;
import com.as.hhxt.module.home.accounting.pa.CourseListPresenter;
import com.as.hhxt.module.home.accounting.pa.IPaContact;
import com.as.hhxt.module.home.playvideo.PlayVideoActivity;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class Level4Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IPaContact.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "Level4Fragment";

    Unbinder unbinder;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    private String mParam1;
    private String mParam2;
    private List<ItemModel> mItemModels = new ArrayList<>();
    private List<Goods> mGoodsList = new ArrayList<>();
    private CourseListPresenter presenter;
    private LuRecyclerViewAdapter adapter;
    private Level4EngListAdapter mDataDapter;
    /**
     * Lesson id from the last confirmed coupon; it stays empty until one is confirmed.
     */
    private String menuId = "";
    /**
     * The same instance is handed to the list adapter at creation and refilled in LoadSuccess.
     */
    private List<CourseListBean.DataBean> list = new ArrayList<>();
    private CourseListBean data = new CourseListBean();

    public static Level4Fragment newInstance(String param1, String param2) {
        Level4Fragment fragment = new Level4Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Created here so the presenter exists before onCreateView and onResume use it.
        setPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_list, container, false);
        // The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so coming back from another screen shows fresh
        // data.
        load();
    }

    public void load() {
        // The argument "6" is passed to the presenter as is, together with the user id.
        presenter.doLoadData("6", SPUtils.getUid());
    }

    private void initView() {
        swip.setOnRefreshListener(this);
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        mDataDapter = new Level4EngListAdapter(getActivity(), list);
        // The wrapper is the adapter attached to the RecyclerView, so change notifications are
        // sent to it.
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
        //优惠券
        mDataDapter.setIOnUseCouponClickListenr(new IOnUseCouponClickListenr() {
            @Override
            public void useCoupon(String id, int positon) {
                Log.i(TAG, id);
                menuId = id;
                // The position is the chapter index passed by the list adapter, and that chapter's
                // subject id is sent as a string.
                presenter.useCoupon(SPUtils.getUid(), list.get(positon).getSubjectId() + "");

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter work is cancelled before the views are unbound.
        presenter.cancel();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        load();
    }

    @Override
    public void LoadSuccess(Object bean) {
        // The cast expects a CourseListBean; any other type throws ClassCastException.
        data = (CourseListBean) bean;
        list.clear();
        list.addAll(data.getData());
        // Stops the refresh spinner for both pull and resume loads.
        swip.setRefreshing(false);
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();
        // An empty result leaves the list blank and shows a coming-soon toast.
        if (data.getData().size() == 0) {
            RxToast.info("敬请期待");
        }
    }

    @Override
    public void setPresenter() {
        presenter = new CourseListPresenter(this);

    }

    @Override
    public void onShowNetError() {
        presenter.addListenClass(SPUtils.getUid(), menuId, "");
    }

    @Override
    public void jump() {
        // Opens the player with the lesson id saved by the coupon step; the id is empty if no
        // coupon was confirmed.
        Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
        intent.putExtra("id", menuId);
        startActivity(intent);
    }
}
