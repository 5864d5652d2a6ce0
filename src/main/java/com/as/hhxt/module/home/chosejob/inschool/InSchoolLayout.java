/*
 * Lets an in-school user pick an exam from server-supplied options and an enrollment date, then
 * places a 99-yuan order and moves to payment. onCreate builds the OrderPresenter, and
 * onCreateView binds the views and asks it for filters. showFilter, the view callback that
 * receives filter data, fills two index-aligned lists and the spinner, and a spinner position is
 * mapped back to ExamID. The button first checks that a date was picked, then submits through
 * doLoadData. LoadSuccess opens PayActivity on status "200" and finishes the host activity.
 */
package com.as.hhxt.module.home.chosejob.inschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.as.hhxt.R;
import com.as.hhxt.enity.course.FilterBean;
import com.as.hhxt.enity.course.OrderNoBean;
import com.as.hhxt.module.WebViewActivity;
import com.as.hhxt.module.home.chosejob.OrderPresenter;
import com.as.hhxt.module.home.playvideo.pay.PayActivity;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InSchoolLayout#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InSchoolLayout extends Fragment implements IOrderContact.View{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Filled from the arguments bundle in onCreate; stays null when the fragment was created
     * without arguments.
     */
    private String mParam1;
    private String mParam2;

    @BindView(R.id.tv_ya)
    TextView tvYa;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.et_shcool)
    EditText etShcool;
    @BindView(R.id.et_time)
    TextView etTime;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.ll_chosetime)
    LinearLayout llChosetime;
    Unbinder unbinder;
    /**
     * Display names for the spinner, kept index-aligned with list so a spinner position can be
     * looked up in list.
     */
    private List<String> job_list = new ArrayList<>();


    /**
     * Exam id sent with the order; starts as "1" and is replaced whenever the spinner reports a
     * selection.
     */
    private String ExamID = "1";
    private OrderNoBean data=new OrderNoBean();
    private FilterBean filterBean=new FilterBean();
    /**
     * Filter entries from the last successful showFilter response; job_list holds their names in
     * the same order.
     */
    private List<FilterBean.DataBean>list=new ArrayList<>();
    /**
     * Created in onCreate through setPresenter, so it exists before onCreateView calls getFilter.
     */
    private OrderPresenter presenter;
    private ArrayAdapter arr_adapter;

    public InSchoolLayout() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment InSchoolLayout.
     */
    public static InSchoolLayout newInstance(String param1, String param2) {
        InSchoolLayout fragment = new InSchoolLayout();
        // Arguments go in a Bundle so they survive the system recreating the fragment.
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
        // Must run here, before onCreateView, because onCreateView uses presenter right away.
        setPresenter();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_in_school_layout, container, false);
        // Binding must come before initView, which writes to the bound text views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Requests the exam options; they arrive later through showFilter, which builds the
        // spinner.
        presenter.getFilter();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
         // After unbinding, the bound view fields must not be used until onCreateView binds them
         // again.
         unbinder.unbind();
    }

    @OnClick({R.id.ll_chosetime, R.id.btn, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chosetime:
                choseTime();
                break;
            case R.id.btn:
                submit();
                break;
            case R.id.tv_xieyi:
                // Opens the agreement page in WebViewActivity, passing a title and a URL built
                // from RetrofitFactory.Web_Url.
                Intent intent=new Intent(RxTool.getContext(), WebViewActivity.class);
                intent.putExtra("title","年费会员协议");
                intent.putExtra("link_url", RetrofitFactory.Web_Url +"xieyi.html");
                startActivity(intent);
                break;
        }
    }
    private void initView() {
        String money="您需要支付99元年费会员";
        String xieyi="点击支付年费会员表示您已同意该《年费会员协议》";
        SpannableStringBuilder builder=new SpannableStringBuilder(money);
        ForegroundColorSpan textColor=new ForegroundColorSpan(getResources().getColor(R.color.light_orange));
        // The end index is exclusive, so 5..8 colors characters 5 to 7 of money, the amount "99"
        // and the currency character after it; changing the price text means shifting these
        // indices.
        builder.setSpan(textColor,5,8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableStringBuilder xieyiBuilder=new SpannableStringBuilder(xieyi);
        UnderlineSpan underlineSpan=new UnderlineSpan();
        // Indices 15..23 cover the bracketed agreement title, from the opening 《 at 15 to the
        // closing 》 at 22.
        xieyiBuilder.setSpan(underlineSpan,15,23, Spannable.SPAN_COMPOSING);
        tvYa.setText(builder);
        tvXieyi.setText(xieyiBuilder);
    }
    private void initSpinner() {
        // The adapter wraps job_list itself, so the spinner shows whatever names showFilter put
        // there.
        arr_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, job_list);
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arr_adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes job_list, and list has the same order, so this picks the
                // matching entry's exam id; the two lists must be refilled together.
                ExamID= list.get(position).getExamId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    private void submit(){
        String time=etTime.getText().toString().trim();
         // Rejects both an empty value and the prompt text, so only a date written by choseTime
         // gets through.
         if (!TextUtils.isEmpty(time)&&!"请选择入学时间".equals(time)){
             // Arguments in order: exam id, chosen date, the in-school status label, the price
             // "99" and the stored user id.
             presenter.doLoadData(ExamID,time,"在校生","99",SPUtils.getUid());
         }else {
             Toast.makeText(getContext(),"请选择入学时间",Toast.LENGTH_SHORT).show();
         }
    }
    @Override
    public void LoadSuccess(Object bean) {
        // The cast assumes the order callback passes an OrderNoBean.
        data=(OrderNoBean)bean;
        // Only status "200" leads anywhere; any other status leaves the screen unchanged with no
        // message.
        if ("200".equals(data.getStatus())){
            Intent intent=new Intent(RxTool.getContext(), PayActivity.class);
            // The "99" here matches the price sent in submit.
            intent.putExtra("id","99");
            intent.putExtra("orderNo",data.getData().getOrderNo());
            startActivity(intent);
            // Finishing the host activity means Back from the payment screen does not return to
            // this form.
            getActivity().finish();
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
        // On any other status nothing changes, so the spinner keeps earlier entries or, on a first
        // load, stays without an adapter.
        if ("200".equals(filterBean.getStatus())){
            // Both lists are cleared and rebuilt in one pass so that job_list index i names entry
            // i of list.
            job_list.clear();
            list.clear();
            list.addAll(filterBean.getData());
            for (int i = 0; i <list.size() ; i++) {
                job_list.add(list.get(i).getName());
            }
            // A new adapter is created on each successful response instead of updating the old
            // one.
            initSpinner();

        }
    }
    private void choseTime() {
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                etTime.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The picker opens on the current date each time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();


    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Pattern "yyyy-M-d" writes single-digit months and days with one digit, not padded with a
        // zero.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
        return dateFormat.format(date);
    }

}
