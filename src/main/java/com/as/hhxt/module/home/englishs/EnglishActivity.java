/*
 * Hosts two course-list tabs, a level-4 and a level-6 English list, in one container and switches
 * between them with a two-button radio group. initView fills the fragments list, reusing instances
 * the fragment manager may have kept through UiUtils.restoredOr. It then checks the left button,
 * which triggers onCheckedChanged; that enlarges the selected label and calls changFragment. In
 * reuse mode changFragment hides the fragment shown last, shows or adds the target, and records it
 * in lastFragment so the next switch knows what to hide.
 */
package com.as.hhxt.module.home.englishs;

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
import com.as.hhxt.module.home.englishs.level4.Level4Fragment;
import com.as.hhxt.module.home.englishs.level6.Level6Fragment;
import com.as.hhxt.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class EnglishActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Index 0 holds the level-4 fragment and index 1 the level-6 fragment; onCheckedChanged relies
     * on that order.
     */
    private List<Fragment> fragments = new ArrayList<>(2);
    /**
     * Fragment currently shown in reuse mode; it is null until the first switch, so the first call
     * hides nothing.
     */
    private Fragment lastFragment;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_rb_layout);
        // Views must be bound before initView, which dereferences the radio buttons and group.
        ButterKnife.bind(this);
        initView();
    }




    private void initView() {
        // Cleared first so the list holds exactly two entries even if initView runs again.
        fragments.clear();
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), Level4Fragment.newInstance("","")) );
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), Level6Fragment.newInstance("","")));
        rbLeft.setText("英语4级");
        rbRight.setText("英语6级");
        //radiogroup监听
        rgMenu.setOnCheckedChangeListener(this);
        // Called after the listener is attached so that this check reaches onCheckedChanged and
        // shows the first tab.
        rbLeft.setChecked(true);
    }

    @OnClick({R.id.iv_left, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            // Both the back icon and the left title area close the screen.
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The selected label is drawn at size 16 and the other at 12; for example, tapping the
        // right button shrinks the left label to 12 and shows index 1.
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
     * @param index : 要显示的fragment下标
     * @param isAdd : false: 重新创建frame,true复用frame
     */
    public void changFragment(int index, boolean isAdd) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment to = fragments.get(index);
        if (isAdd) {
            if (lastFragment != null) {
                ft.hide(lastFragment);
            }
            // A fragment that is already attached is only shown, which keeps its views and loaded
            // data instead of rebuilding them; a new one is added under its simple class name as
            // tag.
            if (to.isAdded()) {
                ft.show(to);
            } else {
                ft.add(R.id.fl_content, to, to.getClass().getSimpleName());
                lastFragment = to;
            }
            // commitAllowingStateLoss lets the switch go through even after the activity state was
            // saved, at the cost of that change not being restored.
            ft.commitAllowingStateLoss();
            lastFragment = to;
        } else {
            // Replace mode swaps out whatever occupies the container and leaves lastFragment
            // unchanged.
            ft.replace(R.id.fl_content, to, to.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }
}
