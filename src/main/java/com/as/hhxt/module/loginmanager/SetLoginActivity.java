/*
 * Hosts the login and register fragments in one container, switched by a two-button RadioGroup.
 * The "type" extra picks the first tab: "1" shows login, and anything else, null included, shows
 * register. changFragment keeps both fragments alive by hiding the last shown one and showing or
 * adding the chosen one. A successful answer passed to loggedIn ends the flow in MainActivity.
 */
package com.as.hhxt.module.loginmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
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

import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.enity.login.LoginBean;
import com.as.hhxt.module.loginmanager.login.ChoseLoginFragment;
import com.as.hhxt.module.loginmanager.register.RegisterLayout;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SetLoginActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    /**
     * Index 0 is the login fragment and index 1 the register fragment; onCheckedChanged relies on
     * that order.
     */
    private List<Fragment> fragments = new ArrayList<>(2);
    /**
     * The fragment now shown, or null before the first switch; it is the one hidden on the next
     * switch.
     */
    private Fragment lastFragment;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login);
        type = getIntent().getStringExtra("type");
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        ivLeft.setVisibility(View.INVISIBLE);
        rbLeft.setText("登录");
        rbRight.setText("注册");
        // Clearing keeps exactly two entries so the indexes stay fixed.
        fragments.clear();
        // A recreated screen takes up the fragments that the system restored under their tags.
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), ChoseLoginFragment.newInstance("", "")));
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), RegisterLayout.newInstance("", "")));
        // The listener is set before a button is checked, so the initial check runs
        // onCheckedChanged and fills the container; the other order would leave it empty.
        rgMenu.setOnCheckedChangeListener(this);

        if ("1".equals(type)) {
            rbLeft.setChecked(true);
        } else {
            rbRight.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The chosen tab's label grows to 16 and the other shrinks to 12.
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
     * The answer of a login or a registration: the presenter has already shown the server's
     * message; only a success keeps the uid and opens the main screen.
     */
    public void loggedIn(LoginBean bean) {
        // The status is compared as text with the literal first, so a null status counts as
        // failure rather than throwing; getData is read only on success.
        if ("200".equals(bean.getStatus())) {
            SPUtils.setUid(bean.getData().getUserId());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * With isStack true, fragments are hidden and shown, so each keeps its state; with false, the
     * container's content is replaced. Both calls in this class pass true.
     */
    public void changFragment(int index, boolean isStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(index);//得到跳转到的Fragment
        if (isStack) {//判断是add还是replace
            if (lastFragment != null) {//判断上个Fragment是否为空
                transaction.hide(lastFragment);//隐藏上个Fragment
            }
            // A fragment already in the manager is only shown, so it is never added twice to the
            // container.
            if (fragment.isAdded()) {//判断需要跳转的Fragment是否已经被添加
                transaction.show(fragment);//显示需要跳转的Fragment
            } else {
                transaction.add(R.id.fl_content, fragment, fragment.getClass().getSimpleName());//没有被add就添加并显示
                lastFragment = fragment;//记录此时的Fragment，作为下次的上个Fragment
            }
            // commitAllowingStateLoss lets a switch run even after the state was saved, at the
            // cost that this change may be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
            lastFragment = fragment;
        } else {
            transaction.replace(R.id.fl_content, fragment, fragment.getClass().getSimpleName());//replace每次都会销毁上个Fragment
            transaction.commitAllowingStateLoss();
        }
    }
}
