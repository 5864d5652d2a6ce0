/*
 * Messages tab with a fixed title and two rows, each of which opens its own screen: one for adding
 * friends and one for adding groups.
 */
package com.as.hhxt.module.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.as.hhxt.R;
import com.as.hhxt.module.msg.addfriend.AddFreiendActivity;
import com.as.hhxt.module.msg.addgroup.AddGroupActivity;

/**
 * Messages tab: entries to find study partners nearby and to join study groups.
 */
public class MsgTabLayout extends Fragment {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    Unbinder unbinder;

    public MsgTabLayout() {
        // Required empty public constructor
    }

    /**
     * The two strings its host passes are not read.
     */
    public static MsgTabLayout newInstance(String param1, String param2) {
        return new MsgTabLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_tab_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The title is set in code, so the shared title layout shows this tab's name.
        titlename.setText("消息");
        // INVISIBLE rather than GONE hides the back area but keeps its space in the title bar's
        // layout.
        titleLeft.setVisibility(View.INVISIBLE);
        return view;
    }

    @OnClick({R.id.ll_add_friend, R.id.ll_add_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_friend:
                startActivity(new Intent(getActivity(), AddFreiendActivity.class));
                break;
            case R.id.ll_add_group:
                startActivity(new Intent(getActivity(), AddGroupActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is destroyed; the fragment itself may outlive its
        // view.
        unbinder.unbind();
    }
}
