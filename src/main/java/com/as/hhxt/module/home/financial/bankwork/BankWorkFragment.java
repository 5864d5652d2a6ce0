/*
 * Shows a pull-to-refresh list of courses whose type comes from courseType(), fetched through
 * CourseListPresenter for the current user id. onCreate creates the presenter, onCreateView binds
 * the views and wires the adapters, and onResume starts a load. The presenter reports back through
 * the IPaContact.View callbacks; LoadSuccess stores the returned bean in data and copies its rows
 * into list, which backs the adapter. When a coupon button is clicked, the row's id is saved in
 * menuId and the presenter is asked to use a coupon for that row's subject. jump and
 * onShowNetError later send the saved menuId on.
 */
package com.as.hhxt.module.home.financial.bankwork;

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
import com.as.hhxt.module.home.accounting.pa.PAListAdapter;
import com.as.hhxt.module.home.playvideo.PlayVideoActivity;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
* @describetion 银行从业
*/
public class BankWorkFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,IPaContact.View {
    /**
     * These are the Bundle keys under which newInstance stores its two strings and onCreate reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "BankWorkFragment";

    private String mParam1;
    private String mParam2;
    private PAListAdapter mDataDapter;
    private LuRecyclerViewAdapter adapter;
    private List<ItemModel> mItemModels = new ArrayList<>();
    private List<Goods> mGoodsList = new ArrayList<>();
    Unbinder unbinder;
    private CourseListPresenter presenter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * Stays empty until a coupon click sets it; jump and onShowNetError send whatever value it
     * holds at that moment.
     */
    private String menuId = "";
    private List<CourseListBean.DataBean> list = new ArrayList<>();
    /**
     * Holds the bean from the last LoadSuccess; the coupon callback indexes its rows by adapter
     * position.
     */
    private CourseListBean data = new CourseListBean();


    public static BankWorkFragment newInstance(String param1, String param2) {
        BankWorkFragment fragment = new BankWorkFragment();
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
        // The presenter is created here, before any view exists, so it is ready for the load in
        // onResume and for cancel in onDestroyView.
        setPresenter();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_list, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume means the list is fetched again each time the fragment returns
        // to the foreground, for example after PlayVideoActivity closes.
        load();
    }

    public void load() {
        presenter.doLoadData(courseType(), SPUtils.getUid());

    }

    /**
     * The course type the list asks for: "4" is bank work.
     */
    protected String courseType() {
        return "4";
    }

    private void initView() {
        swip.setOnRefreshListener(this);
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        mDataDapter = new PAListAdapter(getActivity(), list);
        // PAListAdapter is wrapped in LuRecyclerViewAdapter, and that wrapper is what the
        // RecyclerView gets, so LoadSuccess notifies the wrapper rather than the inner adapter.
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
        mDataDapter.setIOnUseCouponClickListenr(new IOnUseCouponClickListenr() {
            @Override
            public void useCoupon(String id, int positon) {
                Log.i(TAG, id);
                menuId = id;
                // positon indexes data's rows; these match the adapter's rows because LoadSuccess
                // fills list from the same bean. Appending "" turns the subject id into a String.
                presenter.useCoupon(SPUtils.getUid(), data.getData().get(positon).getSubjectId() + "");
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's cancel runs before the views are unbound. The presenter object itself is
        // kept, so a recreated view can load again.
        presenter.cancel();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        load();
    }


    @Override
    public void LoadSuccess(Object bean) {
        // The cast assumes the presenter delivers a CourseListBean; any other type throws
        // ClassCastException.
        data = (CourseListBean) bean;
        list.clear();
        list.addAll(data.getData());
        // This stops the refresh spinner started by a pull or by the refresh listener.
        swip.setRefreshing(false);
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();
        // If the result has no rows, the list is left empty and an info toast is shown instead.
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
        // Sends the user id, the last clicked menuId and an empty third argument to
        // addListenClass.
        presenter.addListenClass(SPUtils.getUid(), menuId, "");

    }

    @Override
    public void jump() {
        Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
        // The "id" extra carries the id saved by the most recent coupon click.
        intent.putExtra("id", menuId);
        startActivity(intent);
    }
}
