/*
 * Shows a second settings screen with the cache size, a cache-clear action and a switch for
 * automatic version updates on Wi-Fi. initView restores the switch from the SPUtils boolean
 * "upVerison" and fills the cache label. The switch listener writes each change back under the
 * same key, so the value carries over between visits. Clicks on the title or the cache rows go
 * through onViewClicked.
 */
package com.as.hhxt.module.person.setting.othersetting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.utils.DataCleanManager;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

public class OtherSettingActivity extends BaseActivity {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_carch)
    TextView tvCarch;
    @BindView(R.id.sb_tint_color_0)
    SwitchButton sbTintColor0;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_setting);
        ButterKnife.bind(this);
        // initView runs after binding because it writes to titlename, tvCarch and sbTintColor0.
        initView();
    }

    private void initView() {
        titlename.setText("其他设置");
        // The key is spelled the same way here and in both writes below; changing one spelling
        // alone would cut the stored setting off from the switch.
        boolean upVerison = SPUtils.getBoolean("upVerison");
        if (upVerison) {
            sbTintColor0.setChecked(true);
        } else {
            sbTintColor0.setChecked(false);
        }
        try {
            tvCarch.setText(DataCleanManager.getTotalCacheSize(OtherSettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set only after the stored state has been applied, so restoring the
        // switch neither shows a toast nor writes the value back.
        sbTintColor0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtil.showShortToast("wifi环境自动更新版本已开启");
                    SPUtils.put("upVerison", true);
                } else {
                    ToastUtil.showShortToast("wifi环境自动更新版本已关闭");
                    SPUtils.put("upVerison", false);
                }
            }
        });

    }

    @OnClick({R.id.title_left, R.id.ll_about, R.id.ll_clear,R.id.tv_carch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            // The size label and its row both clear the cache, so a tap on either has the same
            // effect.
            case R.id.tv_carch:
            case R.id.ll_clear:
                //清除缓存
                ClearCarch();
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void ClearCarch() {
        DataCleanManager.clearAllCache(OtherSettingActivity.this);
        try {
            // Refreshes the label after clearing; if reading the size throws, the trace is printed
            // and the old size stays on screen.
            tvCarch.setText(DataCleanManager.getTotalCacheSize(OtherSettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
