/*
 * Lets an out-of-school user pick an exam from server-supplied options and place a 199-yuan order,
 * then moves to payment. onCreate builds the OrderPresenter before onCreateView binds the views
 * and asks it for filters. showFilter turns the response into spinner entries whose positions
 * index the same list, which sets ExamID. The button submits at once with no date. LoadSuccess
 * then either opens PayActivity with the new order number and finishes the host activity, or shows
 * the server message.
 */
package com.as.hhxt.module.home.chosejob.outschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.as.hhxt.R;
import com.as.hhxt.enity.course.FilterBean;
import com.as.hhxt.enity.course.OrderNoBean;
import com.as.hhxt.module.WebViewActivity;
import com.as.hhxt.module.home.chosejob.OrderPresenter;
import com.as.hhxt.module.home.chosejob.inschool.IOrderContact;
import com.as.hhxt.module.home.playvideo.pay.PayActivity;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OutSchoolLayout#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OutSchoolLayout extends Fragment implements IOrderContact.View{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tv_ya)
    TextView tvYa;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.et_shcool)
    EditText etShcool;
    @BindView(R.id.btn)
    Button btn;
    Unbinder unbinder;
    private String mParam1;
    private String mParam2;
    private List<String> job_list = new ArrayList<>();

    /**
     * Sent with every order; stays "1" unless the spinner reports a selection, since submit has no
     * check of its own.
     */
    private String ExamID = "1";
    private OrderNoBean data=new OrderNoBean();
    private FilterBean filterBean=new FilterBean();
    /**
     * Parallel to job_list: entry i here is the exam named at job_list position i.
     */
    private List<FilterBean.DataBean>list=new ArrayList<>();
    private OrderPresenter presenter;
    private ArrayAdapter arr_adapter;

    public OutSchoolLayout() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OutSchoolLayout.
     */
    public static OutSchoolLayout newInstance(String param1, String param2) {
        OutSchoolLayout fragment = new OutSchoolLayout();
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
        // Runs before onCreateView so presenter is ready for getFilter there.
        setPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_out_school_layout, container, false);
        // Bind first, because initView and the spinner setup both write to bound views.
        unbinder=ButterKnife.bind(this,view);
        initView();
        // Filter data comes back through showFilter, which builds the spinner.
        presenter.getFilter();
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields must not be touched until the next onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.btn, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                submit();
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(RxTool.getContext(), WebViewActivity.class);
                // Opens the same agreement page as the in-school form, but under a different
                // title.
                intent.putExtra("title", "哈哈协议");
                intent.putExtra("link_url", RetrofitFactory.Web_Url + "xieyi.html");
                startActivity(intent);
                break;
        }
    }
    private void initView() {

        String money="您需要支付199元年费会员";
        String xieyi="点击支付年费会员表示您已同意该《年费会员协议》";
        SpannableStringBuilder builder=new SpannableStringBuilder(money);
        ForegroundColorSpan textColor=new ForegroundColorSpan(getResources().getColor(R.color.light_orange));
        // The end index is exclusive, so 5..9 colors the three-digit "199" and the currency
        // character; the range is one wider than on the 99-yuan form because the price has one
        // more digit.
        builder.setSpan(textColor,5,9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableStringBuilder xieyiBuilder=new SpannableStringBuilder(xieyi);
        UnderlineSpan underlineSpan=new UnderlineSpan();
        // Indices 15..23 span the bracketed agreement title, including both brackets.
        xieyiBuilder.setSpan(underlineSpan,15,23, Spannable.SPAN_COMPOSING);
        tvYa.setText(builder);
        tvXieyi.setText(xieyiBuilder);
    }
    private void initSpinner() {
        //为下拉列表定义一个适配器
        arr_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, job_list);
        //为适配器设置下拉列表下拉时的菜单样式
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将适配器添加到下拉列表上

        spinner.setAdapter(arr_adapter);
        //添加监听器，为下拉列表设置事件的响应
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position back to list, which works only while both lists are
                // rebuilt together in showFilter.
                ExamID= list.get(position).getExamId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                              }
        });
    }
    private void submit(){
        // No date is collected here, so the time argument is an empty string; the status label is
        // the out-of-school one and the price is "199".
        presenter.doLoadData(ExamID,"","非在校生", "199",SPUtils.getUid());
    }
    @Override
    public void LoadSuccess(Object bean) {
        // Assumes the callback passes an OrderNoBean.
        data=(OrderNoBean)bean;
        if ("200".equals(data.getStatus())){
            Intent intent=new Intent(RxTool.getContext(), PayActivity.class);
            // The "199" here mirrors the price passed in submit.
            intent.putExtra("id","199");
            intent.putExtra("orderNo",data.getData().getOrderNo());
            startActivity(intent);
            getActivity().finish();
        }else {
            // Any status other than "200" shows the server's message to the user.
            ToastUtil.showShortToast(data.getMsg());
        }
    }

    @Override
    public void setPresenter() {
        presenter=new OrderPresenter(this);
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void showFilter(Object bean) {
        filterBean=(FilterBean)bean;
        // A failed status leaves both lists and any existing adapter as they were.
        if ("200".equals(filterBean.getStatus())){
            job_list.clear();
            list.clear();
            list.addAll(filterBean.getData());
            // Names are appended in list order, so spinner position i refers to list entry i.
            for (int i = 0; i <list.size() ; i++) {
                job_list.add(list.get(i).getName());
            }
            // Creates and attaches a fresh adapter on each successful load.
            initSpinner();

        }
    }
}
