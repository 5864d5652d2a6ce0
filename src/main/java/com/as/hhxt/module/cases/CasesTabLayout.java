package com.as.hhxt.module.cases;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.as.hhxt.R;
import com.as.hhxt.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cases tab: two article lists, exam experience (type "1") and interview experience (type "2"),
 * switched by the radio group and kept alive between switches.
 */
public class CasesTabLayout extends Fragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_cases)
    RadioGroup rgCases;
    @BindView(R.id.rb_examination)
    RadioButton rbExamination;
    @BindView(R.id.rb_interview)
    RadioButton rbInterview;
    Unbinder unbinder;

    /**
     * Index 0 is the exam list (rb_examination) and 1 the interview list (rb_interview).
     */
    private List<Fragment> fragments = new ArrayList<>(2);
    private Fragment lastFragment;

    public CasesTabLayout() {
        // Required empty public constructor
    }

    /**
     * The two strings its host passes are not read.
     */
    public static CasesTabLayout newInstance(String param1, String param2) {
        return new CasesTabLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cases_tab_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        fragments.clear();
        // The first argument is the article type sent to life/show. A recreated tab takes up the
        // lists that the system restored under their tags.
        fragments.add(UiUtils.restoredOr(getChildFragmentManager(), HHExaminationFragment.newInstance("1", "")));
        fragments.add(UiUtils.restoredOr(getChildFragmentManager(), HHInterviewFragment.newInstance("2", "")));
        lastFragment = null;
        rgCases.setOnCheckedChangeListener(this);
        rbExamination.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_examination:
                changFragment(0);
                rbExamination.setTextSize(16);
                rbInterview.setTextSize(12);
                break;
            case R.id.rb_interview:
                changFragment(1);
                rbExamination.setTextSize(12);
                rbInterview.setTextSize(16);
                break;
        }
    }

    /**
     * Hides the shown list and shows (adding it the first time) the one at index.
     */
    private void changFragment(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(index);
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_cases, fragment, fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
        lastFragment = fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
