/*
 * Shows the current user's class viewing records in a pull-to-refresh list. onCreate makes the
 * presenter, binds the views with ButterKnife, builds the list, then requests data for
 * SPUtils.getUid(). Both load() and a pull-to-refresh send that same request.
 * ClassRecoredPresenter calls LoadSuccess with the fetched bean, or onShowNetError when the call
 * fails. Both callbacks run on the main thread and stop the refresh spinner.
 */
package com.as.hhxt.module.person.classrecored;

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
import com.as.hhxt.enity.person.ClassRecordBean;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassRecorednActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ICommonContact.View {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    private ClassRecoredPresenter presenter;
    private LuRecyclerViewAdapter adapter;
    private ClassRecoredAdapter mDataDapter;



    private ClassRecordBean data = new ClassRecordBean();
    private List<ClassRecordBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_list_layout);
        // The presenter must exist before load() runs at the end of onCreate.
        setPresenter();
        // Binding must come before initView, because initView uses the bound fields.
        ButterKnife.bind(this);
        initView();
        load();
    }



    private void initView() {
        titlename.setText("听课记录");
        swip.setOnRefreshListener(this);
        swip.setColorSchemeColors(getResources().getColor(R.color.app_color));
        recycleview.setLayoutManager(new LinearLayoutManager(RxTool.getContext()));
        // This list is the same object that LoadSuccess clears and refills later.
        mDataDapter = new ClassRecoredAdapter(RxTool.getContext(), list);
        // The RecyclerView holds this wrapper, so notifyDataSetChanged is called on it.
        adapter = new LuRecyclerViewAdapter(mDataDapter);
        recycleview.setAdapter(adapter);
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
     // Same request as load(), for the id stored by SPUtils.
     presenter.doLoadData(SPUtils.getUid());
    }
    public void load(){
        presenter.doLoadData(SPUtils.getUid());
    }


    @Override
    public void LoadSuccess(Object object) {
        // The object must be a ClassRecordBean, as ClassRecoredPresenter sends it, or this cast
        // throws.
        data= (ClassRecordBean) object;
        // Clearing before addAll makes each load replace the rows instead of appending.
        list.clear();
        swip.setRefreshing(false);
        list.addAll(data.getData());
        mDataDapter.setDataList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShowNetError() {
        // On failure the spinner stops and the rows from the last successful load stay on screen.
        swip.setRefreshing(false);
    }

    @Override
    public void setPresenter() {
        presenter=new ClassRecoredPresenter(this);
    }
}
