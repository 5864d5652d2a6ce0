package com.as.hhxt.splish;

import android.app.Activity;

import com.as.hhxt.AppTestBase;
import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.module.loginmanager.LoginActivity;
import com.as.hhxt.module.splish.GuideActivity;
import com.as.hhxt.module.splish.SplishActivity;
import com.as.hhxt.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class GuideTest extends AppTestBase {

    /** The guide shows on the first start only and goes on to login; a later start with a uid opens main. */
    @Test
    public void guideShowsOnceThenStartWithUidOpensMain() {
        Activity guide = next(Robolectric.buildActivity(SplishActivity.class).setup().get(), GuideActivity.class);
        guide.findViewById(R.id.btn_start).performClick();
        next(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());

        SPUtils.setUid("1001");
        Activity splash = Robolectric.buildActivity(SplishActivity.class).setup().get();
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
