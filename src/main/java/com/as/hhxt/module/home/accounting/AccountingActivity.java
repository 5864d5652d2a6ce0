/*
 * Hosts two course-list tabs, picked by a pair of radio buttons above a FrameLayout container. The
 * fragments are built once into a two-item list, with PAFragment at index 0 and CPAFragment at
 * index 1. Each radio change maps the checked button to one of these indexes. changFragment keeps
 * every fragment it has shown attached to the manager: it hides the previous one and shows or adds
 * the chosen one, so switching back reuses the same instance.
 */
package com.as.hhxt.module.home.accounting;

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
import com.as.hhxt.module.home.accounting.cpa.CPAFragment;
import com.as.hhxt.module.home.accounting.pa.PAFragment;
import com.as.hhxt.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Order matters: index 0 must be the left tab's fragment and index 1 the right tab's, because
     * onCheckedChanged passes these fixed indexes.
     */
    private List<Fragment> fragments = new ArrayList<>(2);
    /**
     * Fragment currently on screen, hidden on the next switch; null until the first switch.
     */
    private Fragment lastFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_rb_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Runs once from onCreate after binding. The list is cleared first so it holds exactly the two
     * tab fragments.
     */
    private void initView() {
        fragments.clear();
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), PAFragment.newInstance("", "")));
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), CPAFragment.newInstance("", "")));
        rbLeft.setText("初级会计师");
        rbRight.setText("注册会计师");
        // The listener is registered before rbLeft is checked. When that check changes the group's
        // state, onCheckedChanged runs and shows fragment 0 as the opening tab.
        rgMenu.setOnCheckedChangeListener(this);
        rbLeft.setChecked(true);
    }

    /**
     * The back arrow and the left title area both close the screen.
     */
    @OnClick({R.id.iv_left, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.title_left:
                finish();
                break;
        }
    }

    /**
     * Enlarges the chosen tab's label: checking rb_right sets its text to 16, sets the left label
     * to 12, and shows fragment 1. Any other id is ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        switch (checkedId) {
            case R.id.rb_left:
                changFragment(0, true);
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
     * index selects from fragments. With isAdd true, fragments stay in the manager and are toggled
     * by hide and show; with false, the container's content is replaced. Both callers here pass
     * true.
     */
    public void changFragment(int index, boolean isAdd) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(index);
        //替换
        if (isAdd) {
            if (lastFragment != null) {
                // Hiding rather than removing keeps the old fragment's views and state for a later
                // switch back.
                ft.hide(lastFragment);
            }
            // A fragment is added only on its first selection; after that it is only shown again.
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                // The tag is the class's simple name, for example "CPAFragment".
                ft.add(R.id.fl_content, fragment, fragment.getClass().getSimpleName());
                lastFragment = fragment;
            }
            // commitAllowingStateLoss does not throw when called after the activity has saved its
            // state, but this transaction may then be missing after a restore.
            ft.commitAllowingStateLoss();
            lastFragment = fragment;
        } else {
            ft.replace(R.id.fl_content, fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        }


    }


}
