/*
 * Tests MainActivity for logged-in user 1001: switching between the four tabs, surviving
 * recreation, the permission answer, the GPS check, storing the location fix and the back key.
 * openMain runs before each test, storing the uid and building the activity into the main field,
 * so each test starts from a freshly created screen. The location tests call into MainActivity
 * directly, through permissionSuccess and the public mLocationListener, and read the private
 * mLocationClient by reflection.
 */
package com.as.hhxt.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.amap.api.location.AMapLocation;
import com.as.hhxt.AppTestBase;
import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.module.cases.CasesTabLayout;
import com.as.hhxt.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class MainScreenTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void openMain() {
        // Set before the activity is built, so its start-up work runs as user 1001.
        SPUtils.setUid("1001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void radioButtonsSwitchTheFourTabs() {
        String[] tabs = {"HomeTabLayout", "CasesTabLayout", "MsgTabLayout", "PersonTabLayout"};
        // Buttons are offset from tabs: the button at index b shows tab (b + 1) % 4, so
        // rb_fragment2 shows CasesTabLayout and rb_fragment1, at index 3, wraps round to
        // HomeTabLayout.
        int[] buttons = {R.id.rb_fragment2, R.id.rb_fragment3, R.id.rb_fragment5, R.id.rb_fragment1};
        for (int b = 0; b < 4; b++) {
            main.findViewById(buttons[b]).performClick();
            // Idling commits the fragment switch before visibility is checked.
            ShadowLooper.idleMainLooper();
            for (int t = 0; t < 4; t++) {
                Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tabs[t]);
                // A tab not created yet counts as hidden, so each tab must be visible only for its
                // own button.
                assertEquals(tabs[t], t == (b + 1) % 4, tab != null && tab.isVisible());
            }
        }
    }

    /** A recreated screen (a rotation) shows the chosen tab once, and its lists once. */
    @Test
    public void recreatedScreenKeepsOneFragmentPerTab() {
        // The helper builds the main screen as user 1001 and selects the cases tab.
        ActivityController<MainActivity> screen = main("1001", R.id.rb_fragment2);
        screen.recreate();
        ShadowLooper.idleMainLooper();
        List<Fragment> tabs = screen.get().getSupportFragmentManager().getFragments();
        // Exactly two top-level fragments after recreation; more would mean tabs were added again
        // on top of the restored ones.
        assertEquals(2, tabs.size());
        for (Fragment tab : tabs) {
            assertEquals(tab instanceof CasesTabLayout, tab.isVisible());
        }
        // The fragment at index 1 holds exactly one child fragment, so the restored tab's inner
        // list is not duplicated.
        assertEquals(1, tabs.get(1).getChildFragmentManager().getFragments().size());
    }

    /** Refused or granted, the permission answer leads to the IM token and a connect as the user. */
    @Test
    public void permissionAnswerFetchesTokenAndConnects() {
        // The request MainActivity made during setup is answered with its own request code and
        // permission list.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        int[] answer = new int[asked.requestedPermissions.length];
        String[] reached = {"permissionFailure", "permissionSuccess"};
        for (int i = 0; i < 2; i++) {
            // The first pass denies every permission and the second grants every one.
            Arrays.fill(answer, i == 0 ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
            // The log is cleared on each pass so that get(0) reads this pass's entry.
            ShadowLog.clear();
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer);
            assertEquals(reached[i], ShadowLog.getLogsForTag("permission").get(0).msg);
            // Both outcomes log a connect as user 1001 under tag RongIM.
            assertEquals("connect success 1001", ShadowLog.getLogsForTag("RongIM").get(0).msg);
        }
    }

    /** With GPS off the user is sent to the settings; turning it on there starts location. */
    @Test
    public void gpsTurnedOnInTheSettingsStartsLocation() throws ReflectiveOperationException {
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // GPS off but fine location granted leads permissionSuccess to send the user to the
        // location settings.
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.permissionSuccess();
        Intent settings = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // The private mLocationClient is read by reflection; it is still null while GPS is off.
        Field client = MainActivity.class.getDeclaredField("mLocationClient");
        client.setAccessible(true);
        assertNull(client.get(main));
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The result code is CANCELED, and the client is still created afterwards, because only
        // the GPS provider state has changed.
        Shadows.shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNotNull(client.get(main));
    }

    /** A failed fix stores nothing; a good one stores longitude and latitude. */
    @Test
    public void locationFixIsStored() {
        // Error code 12 stores nothing, and then error code 0 stores the coordinates as the text
        // 116.4 and 39.9.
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
        // Only a key-down event is sent; the first press shows the warning and the screen stays
        // open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
