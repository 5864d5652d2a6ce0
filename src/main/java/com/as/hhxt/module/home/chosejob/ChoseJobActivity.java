/*
 * Switches between an in-school and an out-of-school fragment inside fl_content using a two-button
 * RadioGroup. initView builds both fragments once and checks the left button. That check fires
 * onCheckedChanged, which shows the first fragment. Each button change maps to index 0 or 1,
 * enlarges the chosen label and calls changFragment. With useAdd true, changFragment hides the
 * fragment shown last and then shows or adds the new one, remembering it in lastFragment.
 */
package com.as.hhxt.module.home.chosejob;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.module.home.chosejob.inschool.InSchoolLayout;
import com.as.hhxt.module.home.chosejob.outschool.OutSchoolLayout;
import com.as.hhxt.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoseJobActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Index 0 is the in-school fragment and index 1 the out-of-school one, matching the indexes
     * used in onCheckedChanged.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>(2);
    /**
     * Fragment currently shown in fl_content, or null before the first switch.
     */
    private Fragment lastFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_job);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rbLeft.setText("在校生");
        rbRight.setText("非在校生");
        // Clearing first keeps the list at exactly the two entries that onCheckedChanged indexes.
        fragments.clear();
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), InSchoolLayout.newInstance("","")));
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), OutSchoolLayout.newInstance("","")));
        // The listener must be set before the default check below, or the first fragment would
        // never be shown.
        rgMenu.setOnCheckedChangeListener(this);
        //默认显示第一个
        rbLeft.setChecked(true);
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
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_left:
                changFragment(0, true);
                // The checked label is drawn at 16 and the other at 12.
                rbLeft.setTextSize(16);
                rbRight.setTextSize(12);
                break;
            case R.id.rb_right:
                rbLeft.setTextSize(12);
                rbRight.setTextSize(16);
                changFragment(1, true);
                break;
        }

    }

    /**
     * 切换Fragment页面
     *
     * @param index
     * @param useAdd
     */
    public void changFragment(int index, boolean useAdd) {
        Fragment fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only 0 and 1 are valid indexes; any other value throws IndexOutOfBoundsException before
        // the transaction is used.
        fragment = fragments.get(index);
        if (useAdd) {
            if (lastFragment != null) {
                // When the same fragment is chosen again, it is hidden and then shown again within
                // one transaction, so it stays visible.
                transaction.hide(lastFragment);
            }
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                // The tag is the class's simple name.
                transaction.add(R.id.fl_content, fragment, fragment.getClass().getSimpleName());
                lastFragment = fragment;
            }
            // commitAllowingStateLoss lets the switch run even after the activity's state was
            // saved, at the cost of the change possibly not surviving a restore.
            transaction.commitAllowingStateLoss();
            lastFragment = fragment;

        } else {
            // The replace path does not update lastFragment, so a later add-mode switch does not
            // hide the fragment placed here.
            transaction.replace(R.id.fl_content, fragment, fragment.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }


}
