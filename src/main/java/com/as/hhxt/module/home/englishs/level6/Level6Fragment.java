/*
 * Hosts a pull-to-refresh list of course groups backed by CourseListPresenter, which is created in
 * onCreate so it exists before onCreateView and onResume use it. Each resume or refresh calls
 * load, and LoadSuccess refills the shared list, hands it to Level6EngListAdapter and notifies the
 * LuRecyclerViewAdapter wrapper. When a coupon is confirmed, the chosen menu id is kept in menuId
 * and the presenter is asked to use a coupon for that group's subject; jump later opens the video
 * player with that id.
 */
package com.as.hhxt.module.home.englishs.level6;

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

/**
 *  六级英语课程列表碎片
 */
public class Level6Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener ,IPaContact.View{

    private static final String TAG = "Level6Fragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Set in onCreateView and released in onDestroyView, together with cancelling the presenter.
     */
    Unbinder unbinder;
    private List<ItemModel> mItemModels = new ArrayList<>();
    private List<Goods> mGoodsList = new ArrayList<>();


    private Level6EngListAdapter mDataDapter;
    private LuRecyclerViewAdapter adapter;
    private CourseListPresenter presenter;

    private String mParam1;
    private String mParam2;

    public static Level6Fragment newInstance(String param1, String param2) {
        Level6Fragment fragment = new Level6Fragment();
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
        //初始化p层
        setPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        //初始化视图
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }


    /**
     * 加载课程
     */
    public void load(){
        // Passes the fixed argument "7" plus the stored user id; this runs on every resume, so
        // returning to the screen reloads the list.
        presenter.doLoadData("7", SPUtils.getUid());
    }


    private void initView() {
        //设置监听
        swip.setOnRefreshListener(this);
        //设置颜色
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        // The list field is initialised at construction, so it is non-null here even though it is
        // declared further down; the adapter starts with it empty.
        mDataDapter = new Level6EngListAdapter(getActivity(), list);
        // Item changes are signalled on this wrapper, not on mDataDapter.
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
        mDataDapter.setIOnUseCouponClickListenr(new IOnUseCouponClickListenr() {
            @Override
            public void useCoupon(String id, int postion) {
                Log.i(TAG,id);
                menuId = id;
                // postion is the parent row index from Level6EngListAdapter; it matches this list
                // as long as the list has not been reloaded since the dialog opened.
                presenter.useCoupon(SPUtils.getUid(),list.get(postion).getSubjectId()+"");
            }
        });
    }

    /**
     * Written by the coupon callback and read by jump and onShowNetError; it stays empty until a
     * coupon is confirmed.
     */
    private String menuId = "";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        load();
    }

    /** 课程列表 */
    private List<CourseListBean.DataBean> list = new ArrayList<>();

    private CourseListBean data = new CourseListBean();
    @Override
    public void LoadSuccess(Object bean) {

        data = (CourseListBean) bean;
        // Refills in place, so the coupon callback, which indexes this list, sees the new data.
        list.clear();
        list.addAll(data.getData());

        // Stops the pull-to-refresh spinner started by onRefresh.
        swip.setRefreshing(false);
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();
        // An empty result still clears the rows and shows a notice toast.
        if (data.getData().size()==0) {
            RxToast.info("敬请期待");
        }
    }

    @Override
    public void setPresenter() {
        presenter = new CourseListPresenter(this);
    }


    @Override
    public void onShowNetError() {
        // On a network error, calls addListenClass with the stored menuId and an empty third
        // argument.
        presenter.addListenClass(SPUtils.getUid(),menuId,"");
    }

    @Override
    public void jump() {
        // Uses the menuId stored by the last coupon callback as the "id" extra.
        Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
        intent.putExtra("id", menuId);
        startActivity(intent);
    }
}
