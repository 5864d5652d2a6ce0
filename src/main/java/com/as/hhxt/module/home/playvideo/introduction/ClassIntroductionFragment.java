/*
 * Shows a course's name, duration with viewer count, and description, all taken from a sticky
 * CourseDetailBean event. onCreateView inflates the layout, binds the four text views, then
 * registers with the default EventBus. Registering at once delivers the last sticky
 * CourseDetailBean, if any, to onEvent. onDestroyView unbinds the views and unregisters.
 * newInstance puts two strings in the arguments bundle, and onCreate reads them back.
 */
package com.as.hhxt.module.home.playvideo.introduction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.as.hhxt.R;
import com.as.hhxt.enity.course.CourseDetailBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ClassIntroductionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ClassIntroductionFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the four views below.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sub_name)
    TextView tvSubName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Both stay null when the fragment was created without an arguments bundle.
     */
    private String mParam1;
    private String mParam2;

    public ClassIntroductionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ClassIntroductionFragment.
     */
    public static ClassIntroductionFragment newInstance(String param1, String param2) {
        ClassIntroductionFragment fragment = new ClassIntroductionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when setArguments was never called, for example after using the
        // empty constructor instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_class_introduction, container, false);
        // Binding must precede registration, because a sticky event is delivered inside register
        // and onEvent writes straight into these views.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    //订阅事件
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(CourseDetailBean msg) {
        tvName.setText(msg.getData().getName());
        // The subtitle is blanked rather than filled from the event.
        tvSubName.setText("");
        // Joins duration and play count with fixed labels: values that print as 10:50 and 3343
        // give "10:50时长  3343人观看".
        tvTime.setText(msg.getData().getLongTime() + "时长  " + msg.getData().getPlayNum()+"人观看");
        tvDesc.setText(msg.getData().getDesc());
    }

    /**
     * Fills the views with fixed sample text in the same layout onEvent produces.
     */
    private void initView() {
        tvName.setText("会计");
        tvSubName.setText("第一讲：课程名称");
        tvTime.setText("10:50时长  3343人观看");
        tvDesc.setText("课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍课程介绍");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four view fields, and unregistering afterwards stops new
        // CourseDetailBean events from being delivered to this fragment.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
