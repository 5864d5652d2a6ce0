/*
 * Home tab fragment: it binds its views, titles the bar and hides the back button, and opens one
 * of four course screens when the matching category entry is tapped.
 */
package com.as.hhxt.module.home;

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
import com.as.hhxt.module.home.accounting.AccountingActivity;
import com.as.hhxt.module.home.building.BuildingActivity;
import com.as.hhxt.module.home.englishs.EnglishActivity;
import com.as.hhxt.module.home.financial.FinancialActivity;

/**
 * Home tab: one entry per course category, each opening its course screen.
 */
public class HomeTabLayout extends Fragment {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    Unbinder unbinder;

    public HomeTabLayout() {
        // Required empty public constructor
    }

    /**
     * The two strings its host passes are not read.
     */
    public static HomeTabLayout newInstance(String param1, String param2) {
        // Returns a fresh fragment with no arguments set.
        return new HomeTabLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab_layout, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views; without that the
        // fragment keeps references to a dead view tree.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        titlename.setText("首页");
        // INVISIBLE rather than GONE keeps the slot's width in the title bar, so the bar's layout
        // does not shift.
        titleLeft.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.ll_accounting, R.id.ll_building, R.id.ll_english, R.id.ll_financial})
    public void onViewClicked(View view) {
        // Each id in the OnClick list maps to one activity; an id added there without a case here
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_accounting:
                startActivity(new Intent(getActivity(), AccountingActivity.class));
                break;
            case R.id.ll_building:
                startActivity(new Intent(getActivity(), BuildingActivity.class));
                break;
            case R.id.ll_english:
                startActivity(new Intent(getActivity(), EnglishActivity.class));
                break;
            case R.id.ll_financial:
                startActivity(new Intent(getActivity(), FinancialActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released here because the fragment itself can outlive its view, for example while it
        // sits on the back stack.
        unbinder.unbind();
    }
}
