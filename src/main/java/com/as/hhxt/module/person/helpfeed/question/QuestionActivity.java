/*
 * Shows a list of common question titles and opens a web page for the one tapped.
 * QuestionPresenter fetches the list on every onResume and calls back LoadSuccess, which refills
 * the activity's list and refreshes the adapters. The same list object is handed to
 * QuestionAdapter, and row positions from clicks index into it. A LuRecyclerViewAdapter wraps
 * QuestionAdapter, so the RecyclerView, the click listener and change notifications all go through
 * that wrapper.
 */
package com.as.hhxt.module.person.helpfeed.question;

import android.content.Intent;
import android.os.Bundle;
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
import com.as.hhxt.enity.person.FeedListBean;
import com.as.hhxt.module.WebViewActivity;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxTool;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity implements ICommonContact.View {

    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.recycle)
    RecyclerView recycleview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private QuestionPresenter presenter;
    private QuestionAdapter mDataDapter;
    private LuRecyclerViewAdapter adapter;
    private FeedListBean data = new FeedListBean();
    private List<FeedListBean.DataBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // The presenter is created here so that it exists before onResume calls doLoadData.
        setPresenter();
        // Views are null until bound, so binding must run before initView touches them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first start and returning from the web page, so the
        // list is fetched again each time.
        presenter.doLoadData();
    }

    private void initView() {
        titlename.setText("常见问题");
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        mDataDapter = new QuestionAdapter(RxTool.getContext(), list);
        // The RecyclerView is given the wrapper, not QuestionAdapter itself, so refreshes must be
        // sent to the wrapper.
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes the activity's list, which holds the same rows that
                // the adapter shows.
                String questionId = list.get(position).getQuestionId();
                Intent intent = new Intent(RxTool.getContext(), WebViewActivity.class);
                intent.putExtra("title", "常见问题");
                // Builds Web_Url + "wenti.html?questionId=" + id; for example, id "7" gives a link
                // ending in wenti.html?questionId=7.
                intent.putExtra("link_url", RetrofitFactory.Web_Url + "wenti.html" + "?questionId=" + questionId);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }



    @Override
    public void LoadSuccess(Object bean) {
        // The presenter passes a FeedListBean here, so the cast holds for that caller.
        data = (FeedListBean)bean;
        // Clearing before addAll replaces the rows rather than appending to them, so repeated
        // resumes do not duplicate entries.
        list.clear();
        list.addAll(data.getData());
        mDataDapter.setDataList(list);
        // The notification goes to the wrapper, because the wrapper is what the RecyclerView
        // observes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void setPresenter() {
        presenter = new QuestionPresenter(this);
    }
}
