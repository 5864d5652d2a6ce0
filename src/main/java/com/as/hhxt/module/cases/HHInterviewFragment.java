/*
 * Shows a pull-to-refresh list of articles through InterviewAdapter and opens a tapped entry in
 * WebViewActivity. It is the view side of ArticalePresenter: the presenter is made in onCreate,
 * and onCreateView binds the widgets, builds the adapters and requests data with mParam1. Either
 * LoadSuccess or onShowNetError then ends the refresh, and onDestroyView cancels pending requests
 * before unbinding.
 */
package com.as.hhxt.module.cases;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.as.hhxt.R;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.enity.article.ArticleBean;
import com.as.hhxt.module.WebViewActivity;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxTool;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link HHInterviewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HHInterviewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ICommonContact.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * mParam1 is passed as the request parameter on every load, and it is null when no arguments
     * were set.
     */
    private String mParam1;
    private String mParam2;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    Unbinder unbinder;
    private LuRecyclerViewAdapter adapter;
    private InterviewAdapter mDataDapter;
    /**
     * The adapter draws this list and the click handler reads it, so both always see the same
     * entries.
     */
    private List<ArticleBean.DataBean> list = new ArrayList<>();
    /**
     * The presenter is created in onCreate, so it survives a destroyed view and is reused by the
     * next onCreateView.
     */
    private ArticalePresenter presenter;
    private ArticleBean data = new ArticleBean();

    public HHInterviewFragment() {
        // Required empty public constructor
    }

    /**
     * Values stored in the arguments bundle come back in onCreate, including after the system
     * recreates the fragment.
     */
    public static HHInterviewFragment newInstance(String param1, String param2) {
        HHInterviewFragment fragment = new HHInterviewFragment();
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
        setPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();

        // The request goes out only after binding and initView, so the callback finds swip and the
        // adapters ready.
        load();
        return view;
    }

    private void initView() {
        swip.setOnRefreshListener(this);
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        mDataDapter = new InterviewAdapter(RxTool.getContext(), list);
        // LuRecyclerViewAdapter wraps the row adapter and is the one the RecyclerView holds, and
        // it also supplies the item click hook.
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(RxTool.getContext(), WebViewActivity.class);
                intent.putExtra("title", list.get(position).getName());
                // The row's articleId is appended to the page address, so id 7 gives Web_Url
                // followed by kaojing.html?articleId=7.
                intent.putExtra("link_url", RetrofitFactory.Web_Url + "kaojing.html?articleId=" + list.get(position).getArticleId());
                startActivity(intent);
            }
        });
    }

    private void load() {
        presenter.doLoadData(mParam1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are dropped before unbind clears the bound fields, so no callback
        // reaches a null swip.
        presenter.cancel();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Repeats the request with mParam1; the spinner is switched off in LoadSuccess or, on a
        // failure, in onShowNetError.
        load();
    }

    @Override
    public void LoadSuccess(Object bean) {
        // The result must be an ArticleBean with a non-null data list, because addAll throws on
        // null. The old rows are cleared first, so the list shows only the latest answer.
        data = (ArticleBean) bean;
        swip.setRefreshing(false);
        list.clear();
        list.addAll(data.getData());
        mDataDapter.setDataList(list);
        // The notice goes to the wrapper attached to the RecyclerView so that it redraws the rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter() {
        presenter = new ArticalePresenter(this);
    }

    @Override
    public void onShowNetError() {
        // On a failed request the list keeps its previous rows, and only the spinner stops.
        swip.setRefreshing(false);
    }
}
