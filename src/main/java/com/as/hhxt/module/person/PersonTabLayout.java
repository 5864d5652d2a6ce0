/*
 * Shows the profile tab: a header with avatar, name and signature fetched through UserPresnter,
 * plus rows that each open another screen. The presenter is created once per fragment in onCreate,
 * while views are bound in onCreateView and released in onDestroyView, so one fragment can bind
 * and load several times. The profile is requested when the view is built and again on every
 * onResume. UserInfoSuccess fills the header only when the status is "200", and also saves the
 * name and picture to SPUtils.
 */
package com.as.hhxt.module.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.as.hhxt.R;
import com.as.hhxt.enity.person.UserInfoBean;
import com.as.hhxt.module.WebViewActivity;
import com.as.hhxt.module.person.classcollection.ClassCollectionActivity;
import com.as.hhxt.module.person.classrecored.ClassRecorednActivity;
import com.as.hhxt.module.person.coupon.mycoupon.MyCouponActivity;
import com.as.hhxt.module.person.helpfeed.HelpFeedBookActivity;
import com.as.hhxt.module.person.myfriend.MyFriendActivity;
import com.as.hhxt.module.person.realname.RealNameActivity;
import com.as.hhxt.module.person.setting.SettingActivity2;
import com.as.hhxt.module.person.share.ShareActivity;
import com.as.hhxt.module.person.sign.SignActivity;
import com.as.hhxt.module.person.userinfo.IUserContact;
import com.as.hhxt.module.person.userinfo.UserInfoActivity;
import com.as.hhxt.module.person.userinfo.UserPresnter;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.UiUtils;
import com.as.hhxt.view.RadiusImageView;

public class PersonTabLayout extends Fragment implements IUserContact.View {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.riv)
    RadiusImageView riv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.ll_userInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_userinfo)
    LinearLayout llUserinfo;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.iv_tab4)
    ImageView ivTab4;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_at)
    LinearLayout llAt;
    @BindView(R.id.ll_in)
    LinearLayout llIn;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_myskill)
    LinearLayout llMyskill;
    @BindView(R.id.ll_abouts)
    LinearLayout llAbouts;
    Unbinder unbinder;

    private String mParam1;
    private String mParam2;
    private UserPresnter presnter;
    private UserInfoBean data = new UserInfoBean();

    /**
     * Android recreates fragments through this public no-argument constructor, so values must
     * travel in the arguments bundle and not through constructor parameters.
     */
    public PersonTabLayout() {
        // Required empty public constructor
    }


    /**
     * Both strings go into the arguments bundle so they survive recreation; onCreate reads them
     * back.
     */
    public static PersonTabLayout newInstance(String param1, String param2) {
        PersonTabLayout fragment = new PersonTabLayout();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor, and both
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Created here, not in onCreateView, so it exists before load() and lasts across view
        // recreation.
        setPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_person_tab_layout, container, false);
        // The Unbinder is kept so that onDestroyView can release these view references.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // onResume follows onCreateView, so on first display the profile is requested twice.
        load();
        return view;
    }

    private void initView() {
        titlename.setText(getResources().getString(R.string.home_5));
        // INVISIBLE keeps the left slot's space in the layout, so the title does not shift.
        titleLeft.setVisibility(View.INVISIBLE);
    }

    private void load() {
        presnter.getUserInfo(SPUtils.getUid());
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references, and the answer still on its way to them. The fragment
        // can outlive its view.
        presnter.cancel();
        unbinder.unbind();
    }

    @Override
    public void LoadSuccess(Object o) {

    }

    /**
     * Each id opens exactly one screen; ll_userInfo and ll_userinfo differ only in case and are
     * separate ids with different targets.
     */
    @OnClick({R.id.ll_in, R.id.ll_order, R.id.ll_money, R.id.ll_at, R.id.ll_setting, R.id.ll_myskill, R.id.ll_abouts, R.id.ll_type, R.id.ll_userInfo, R.id.ll_userinfo, R.id.ll_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_userInfo:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.ll_userinfo:
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.id.ll_type:
                /**
                 * 签到积分
                 */
                Intent intent = new Intent(RxTool.getContext(), SignActivity.class);
                // Builds the page URL from Web_Url and the stored uid, e.g. uid "42" gives Web_Url
                // + "qiandao.html?userId=42".
                intent.putExtra("link_url", RetrofitFactory.Web_Url + "qiandao.html?userId=" + SPUtils.getUid());
                startActivity(intent);
                break;
            case R.id.ll_help:
                startActivity(new Intent(getActivity(), SettingActivity2.class));
                break;
            case R.id.ll_abouts:
                // Opens WebViewActivity with a fixed title and a fixed page under Web_Url2.
                Intent intent2 = new Intent(RxTool.getContext(), WebViewActivity.class);
                intent2.putExtra("title", "哈哈学堂使用说明书");
                intent2.putExtra("link_url", RetrofitFactory.Web_Url2 + "sysms.html");
                startActivity(intent2);
                break;
            case R.id.ll_myskill:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), HelpFeedBookActivity.class));
                break;
            case R.id.ll_in:
                startActivity(new Intent(getActivity(), ClassCollectionActivity.class));
                break;
            case R.id.ll_at:
                startActivity(new Intent(getActivity(), MyFriendActivity.class));
                break;
            case R.id.ll_money:
                startActivity(new Intent(getActivity(), RealNameActivity.class));
                break;
            case R.id.ll_order:
                startActivity(new Intent(getActivity(), ClassRecorednActivity.class));
                break;
        }
    }

    @Override
    public void UpImgSuccess(String s) {

    }

    @Override
    public void setPresenter() {
        presnter = new UserPresnter(this);
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void UserInfoSuccess(Object o) {
        data = (UserInfoBean) o;
        // Status is compared as a String; on any other value the header keeps whatever it showed
        // before.
        if ("200".equals(data.getStatus())) {
            setView();
        }
    }

    private void setView() {
        UiUtils.setImageUseGlide(data.getData().getPic(), riv);
        // Concatenating with "" shows a null name or signature as the text "null" instead of
        // throwing.
        tvName.setText("" + data.getData().getUserName());
        tvSignature.setText("" + data.getData().getSignature());
        // The name and picture are cached under the keys "name" and "img" each time a successful
        // profile arrives.
        SPUtils.put("name", data.getData().getUserName());
        SPUtils.put("img", data.getData().getPic());
    }

}
