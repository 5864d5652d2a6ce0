/*
 * Shows a pull-to-refresh list of course groups and relays the list adapter's coupon requests to a
 * CourseListPresenter. The presenter is built in onCreate. Data is requested through load on every
 * resume and on every swipe refresh, and LoadSuccess refills the list handed to the adapter.
 * Confirming a coupon stores the chosen menu id in menuId, which jump later passes to
 * PlayVideoActivity and onShowNetError passes back to the presenter. In onDestroyView the
 * presenter is cancelled and then the views are unbound.
 */
package com.as.hhxt.module.home.accounting.cpa;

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

public class CPAFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IPaContact.View {
    private static final String TAG = "CPAFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;


    private String mParam1;
    private String mParam2;

    Unbinder unbinder;
    private List<ItemModel> mItemModels = new ArrayList<>();
    private CPAListAdapter mDataDapter;
    private List<Goods> mGoodsList = new ArrayList<>();
    private LuRecyclerViewAdapter adapter;
    /**
     * Menu id of the last course the user agreed to spend a coupon on; empty until the coupon
     * callback runs.
     */
    private String menuId = "";
    /**
     * Backing list given to CPAListAdapter. LoadSuccess clears and refills this same instance, and
     * the coupon callback indexes it by row position.
     */
    private List<CourseListBean.DataBean> list = new ArrayList<>();
    private CourseListBean data = new CourseListBean();
    private CourseListPresenter presenter;

    public CPAFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CPAFragment.
     */
    public static CPAFragment newInstance(String param1, String param2) {
        CPAFragment fragment = new CPAFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setPresenter runs here, ahead of onCreateView and onResume, so presenter is set before load
     * or the coupon callback use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        setPresenter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    /**
     * Refetches on every resume, so the list is reloaded each time the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    /**
     * Passes the fixed argument "2" and the stored user id to the presenter. LoadSuccess is the
     * view callback that consumes the list result.
     */
    public void load() {
        presenter.doLoadData("2", SPUtils.getUid());
    }

    private void initView() {

        swip.setOnRefreshListener(this);
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        // The RecyclerView holds the LuRecyclerViewAdapter wrapper, so LoadSuccess sends its
        // change notice to the wrapper rather than to CPAListAdapter.
        mDataDapter = new CPAListAdapter(getActivity(), list);
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
        mDataDapter.setIOnUseCouponClickListenr(new IOnUseCouponClickListenr() {
            @Override
            public void useCoupon(String id, int positon) {
                Log.i(TAG, id);
                menuId = id;
                // id is the menu id picked in the adapter and is kept for jump. The presenter
                // receives the subject id of the row at positon, turned into a String by
                // concatenation.
                presenter.useCoupon(SPUtils.getUid(), "" + list.get(positon).getSubjectId());
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter work is cancelled before the bound views are released.
        presenter.cancel();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        load();
    }

    /**
     * bean must be a CourseListBean, or the cast throws ClassCastException. The list is refilled
     * in place, the refresh spinner is stopped and the wrapper is notified. An empty data list
     * also shows an info toast.
     */
    @Override
    public void LoadSuccess(Object bean) {
        data = (CourseListBean) bean;
        list.clear();
        list.addAll(data.getData());
        swip.setRefreshing(false);
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();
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
        // Sends the user id and the stored menuId to the presenter's addListenClass; menuId is
        // empty if no coupon was confirmed yet.
        presenter.addListenClass(SPUtils.getUid(), menuId, "");
    }

    @Override
    public void jump() {
        // menuId is the value stored by the most recent coupon callback.
        Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
        intent.putExtra("id", menuId);
        startActivity(intent);
    }
}
