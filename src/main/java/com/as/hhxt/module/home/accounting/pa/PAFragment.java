/*
 * Shows the course list in a swipe-to-refresh RecyclerView and acts as the presenter's view.
 * onCreate creates the presenter; onCreateView binds the widgets and wires the adapters; each
 * onResume and each pull-to-refresh reloads the list, and LoadSuccess refills it. A coupon tap in
 * a row stores its menu id in menuId, then the chain useCoupon, onShowNetError, addListenClass and
 * jump reads that same field, ending in PlayVideoActivity. onDestroyView cancels pending requests
 * before unbinding the views.
 */
package com.as.hhxt.module.home.accounting.pa;

import android.content.Context;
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

import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.enity.Goods;
import com.as.hhxt.enity.ItemModel;
import com.as.hhxt.enity.course.CourseListBean;
import com.as.hhxt.interfaces.IOnUseCouponClickListenr;
import com.as.hhxt.module.home.playvideo.PlayVideoActivity;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PAFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IPaContact.View{

    Unbinder unbinder;
    private static final String TAG = "PAFragment";
    /**
     * Bundle keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.swip) SwipeRefreshLayout swip;
    @BindView(R.id.recycleview)RecyclerView recycleview;
    private PAListAdapter mDataDapter;
    private LuRecyclerViewAdapter adapter;
    private List<ItemModel> mItemModels = new ArrayList<>();
    private List<Goods> mGoodsList = new ArrayList<>();
    /**
     * Carries the tapped lesson's id across the asynchronous coupon, trial-access and playback
     * steps; a second tap before the chain ends overwrites it.
     */
    private String menuId = "";
    private List<CourseListBean.DataBean> list = new ArrayList<>();
    private MainActivity ctx;
    /**
     * Last loaded reply; the coupon handler indexes into it by row position, so it must match the
     * rows shown.
     */
    private CourseListBean data = new CourseListBean();
    private CourseListPresenter presenter;

    public PAFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PAFragment.
     */
    public static PAFragment newInstance(String param1, String param2) {
        PAFragment fragment = new PAFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The presenter is created here, before onCreateView and onResume, which both depend on
        // it.
        setPresenter();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from the video screen refreshes the list.
        load();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void load() {
        presenter.doLoadData("1", SPUtils.getUid());
    }


    private void initView() {
        swip.setOnRefreshListener(this);
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));

        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        // The adapter receives this same list object, which LoadSuccess clears and refills.
        mDataDapter = new PAListAdapter(getActivity(), list);
        // Wraps the row adapter, so data changes must be announced on this wrapper, as LoadSuccess
        // does.
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);

        mDataDapter.setIOnUseCouponClickListenr(new IOnUseCouponClickListenr() {
            @Override
            public void useCoupon(String menu_id, int position) {
                Log.i(TAG,menu_id);
                menuId = menu_id;
                // position is the parent row index; list is filled from data.getData() in the same
                // order, so the same index finds that row's subject id.
                presenter.useCoupon(SPUtils.getUid(), data.getData().get(position).getSubjectId()+"");
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled first so no callback reaches the views after unbind
        // releases them.
        presenter.cancel();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {

        load();
    }

    @Override
    public void LoadSuccess(Object bean) {
        // The cast assumes the presenter always passes a CourseListBean, which doLoadData does.
        data = (CourseListBean) bean;

        list.clear();
        list.addAll(data.getData());

        // The refresh spinner stops only here, on a successful load.
        swip.setRefreshing(false);
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();

        // An empty reply still clears the rows, then shows a notice.
        if (data.getData().size()== 0) {
            RxToast.info("敬请期待");
        }

    }

    @Override
    public void setPresenter() {
        presenter = new CourseListPresenter(this);
    }

    @Override
    public void onShowNetError() {

        // Reached after a coupon is consumed; requests trial access for the stored lesson with no
        // coupon id.
        presenter.addListenClass(SPUtils.getUid(), menuId, "");



    }

    @Override
    public void jump() {
        Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
        // The video screen receives the lesson id saved when the coupon was tapped.
        intent.putExtra("id",menuId);
        startActivity(intent);
    }
}
