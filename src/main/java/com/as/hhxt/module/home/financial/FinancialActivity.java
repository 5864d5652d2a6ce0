/*
 * Shows two fragments, one for securities work and one for bank work, in one container and
 * switches between them with a two-button radio group in the toolbar. initView builds the fragment
 * list by passing a new instance of each through UiUtils.restoredOr with the support fragment
 * manager. It then registers the group listener and checks the left button. onCheckedChanged maps
 * each button to a list index and calls changFragment, which hides the fragment shown before and
 * shows or adds the chosen one. lastFragment is the state these calls share.
 */
package com.as.hhxt.module.home.financial;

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
import com.as.hhxt.module.home.financial.bankwork.BankWorkFragment;
import com.as.hhxt.module.home.financial.securitieswork.SecuritiesFragment;
import com.as.hhxt.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
* @describetion 金融从业
*/
public class FinancialActivity extends BaseActivity implements  RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Index 0 holds the securities fragment and index 1 the bank fragment; onCheckedChanged relies
     * on this order.
     */
    private List<Fragment> fragments = new ArrayList<>(2);
    /**
     * The fragment currently visible; it stays null until the first switch, so that switch hides
     * nothing.
     */
    private Fragment lastFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_rb_layout);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // Clearing first keeps the list at exactly two entries, so indexes 0 and 1 still match the
        // buttons if initView runs again.
        fragments.clear();
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), SecuritiesFragment.newInstance("","")));
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), BankWorkFragment.newInstance("","")));

        rbLeft.setText("证券从业");
        rbRight.setText("银行从业");
        // The listener must be registered before the left button is checked, so that the check
        // reaches onCheckedChanged and fills the container with the first fragment.
        rgMenu.setOnCheckedChangeListener(this);
        rbLeft.setChecked(true);
    }


    @OnClick({R.id.iv_left, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no break here, so iv_left falls through and both views finish the activity.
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
                // The selected tab's text is set to 16 and the other tab's to 12; the
                // setTextSize(float) overload uses sp units.
                rbLeft.setTextSize(16);
                rbRight.setTextSize(12);

                break;
            case R.id.rb_right:
                rbLeft.setTextSize(12);
                rbRight.setTextSize(16);
                changFragment(1, true);

                break;
            default:
                break;
        }
    }


    /**
     * 跳转 Fragment
     *
     * @param show 是否隐藏已经显示的
     */
    public void changFragment(int position, boolean show) {
        // Worked trace: on the first call with 0, nothing is hidden and the securities fragment is
        // added under the tag "SecuritiesFragment". A call with 1 hides it and adds the bank
        // fragment. Going back to 0 hides the bank fragment and shows the securities one, because
        // isAdded is true.
        FragmentTransaction addTransaction = getSupportFragmentManager().beginTransaction();
        Fragment targetFragment = fragments.get(position);
        if (show) {
            if (lastFragment != null) {
                addTransaction.hide(lastFragment);
            }
            if (targetFragment.isAdded()) {
                addTransaction.show(targetFragment);
            } else {
                addTransaction.add(R.id.fl_content, targetFragment, targetFragment.getClass().getSimpleName());
                lastFragment = targetFragment;
            }
            // commitAllowingStateLoss lets the transaction commit even after the activity state
            // has been saved, at the cost of losing it if that state is restored.
            addTransaction.commitAllowingStateLoss();
            lastFragment = targetFragment;
        } else {
            // replace removes whatever fragments are in fl_content and adds the target; this
            // branch leaves lastFragment unchanged.
            addTransaction.replace(R.id.fl_content, targetFragment, targetFragment.getClass().getSimpleName());
            addTransaction.commitAllowingStateLoss();
        }
    }
}
