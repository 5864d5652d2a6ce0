package com.as.hhxt.main;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.amap.api.location.AMapLocation;
import com.as.hhxt.AppTestBase;
import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.utils.SPUtils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class MainScreenTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void openMain() {
        SPUtils.setUid("1001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void radioButtonsSwitchTheFourTabs() {
        String[] tabs = {"HomeTabLayout", "CasesTabLayout", "MsgTabLayout", "PersonTabLayout"};
        int[] buttons = {R.id.rb_fragment2, R.id.rb_fragment3, R.id.rb_fragment5, R.id.rb_fragment1};
        for (int b = 0; b < 4; b++) {
            main.findViewById(buttons[b]).performClick();
            ShadowLooper.idleMainLooper();
            for (int t = 0; t < 4; t++) {
                Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tabs[t]);
                assertEquals(tabs[t], t == (b + 1) % 4, tab != null && tab.isVisible());
            }
        }
    }

    /** Refused or granted, the permission answer leads to the IM token and a connect as the user. */
    @Test
    public void permissionAnswerFetchesTokenAndConnects() {
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        int[] answer = new int[asked.requestedPermissions.length];
        String[] reached = {"permissionFailure", "permissionSuccess"};
        for (int i = 0; i < 2; i++) {
            Arrays.fill(answer, i == 0 ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
            ShadowLog.clear();
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer);
            assertEquals(reached[i], ShadowLog.getLogsForTag("permission").get(0).msg);
            assertEquals("connect success 1001", ShadowLog.getLogsForTag("RongIM").get(0).msg);
        }
    }

    /** A failed fix stores nothing; a good one stores longitude and latitude. */
    @Test
    public void locationFixIsStored() {
        for (int error : new int[]{12, 0}) {
            AMapLocation fix = new AMapLocation("gps");
            fix.setLongitude(116.4);
            fix.setLatitude(39.9);
            fix.setErrorCode(error);
            main.mLocationListener.onLocationChanged(fix);
            assertEquals(error == 0 ? "116.4" : "", SPUtils.getString("longitude"));
            assertEquals(error == 0 ? "39.9" : "", SPUtils.getString("latitude"));
        }
    }

    @Test
    public void firstBackPressWarns() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
