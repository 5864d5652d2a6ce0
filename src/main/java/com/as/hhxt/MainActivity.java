/*
 * Hosts the app's four bottom tabs and starts location tracking once the runtime permissions are
 * settled. onCreate builds the presenter, binds the views, sets up the tab icons and tab
 * fragments, and then asks for a batch of permissions. Whichever way that request ends, the
 * PermissionGen callbacks start location and ask the presenter to load data for the stored user
 * id. Below Android M location starts directly; from M up it goes through the GPS check. A load
 * whose status is "200" passes its token on to the presenter's connect call. Location fixes are
 * saved to preferences as strings, and two back presses within two seconds end the process.
 */
package com.as.hhxt;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.enity.circle.TokenBean;
import com.as.hhxt.module.cases.CasesTabLayout;
import com.as.hhxt.module.home.HomePresenter;
import com.as.hhxt.module.home.HomeTabLayout;
import com.as.hhxt.module.msg.MsgTabLayout;
import com.as.hhxt.module.person.PersonTabLayout;
import com.as.hhxt.utils.ContextUitls;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ICommonContact.View {
    /**
     * Request code for the follow-up location request made in showGPSContacts; its result, like
     * every other, is passed through onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Matched in onActivityResult when the location-source settings screen returns.
     */
    private static final int REQUEST_GPS_SETTINGS = 1315;
    private static final String TAG = "MainActivity";
    /**
     * Asked for together in showGPSContacts when fine location is not yet granted.
     */
    static final String[] LOCATIONGPS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rb_fragment1)
    RadioButton rbFragment1;
    @BindView(R.id.rb_fragment2)
    RadioButton rbFragment2;
    @BindView(R.id.rb_fragment3)
    RadioButton rbFragment3;

    @BindView(R.id.rb_fragment5)
    RadioButton rbFragment5;
    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;

    /**
     * The tab shown now, which changFragment hides before showing the next one; it is null until
     * the first switch.
     */
    private Fragment lastFragment;
    /**
     * Indexes 0 to 3 follow the order of the buttons in onCheckedChanged.
     */
    private List<Fragment> fragments = new ArrayList<>(4);

    /**
     * True during the two-second window after the first back press.
     */
    private boolean isExit;
    /**
     * Outcome of the request with code 101, written by its two handlers.
     */
    private boolean permissionSuccess;
    private AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;

    private HomePresenter presenter;
    /**
     * Replaced by whatever bean LoadSuccess receives.
     */
    private TokenBean data = new TokenBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The presenter must exist before the permission callbacks run, because both of them call
        // presenter.doLoadData.
        setPresenter();
        // Views are bound before init, which uses rgMenu and the radio buttons.
        ButterKnife.bind(this);
        init();

        // PermissionGen reports the outcome to the methods annotated with code 101. Both outcomes
        // lead on to location setup and data loading, so the screen loads whether or not the user
        // grants the permissions.
        PermissionGen.with(this)
                .addRequestCode(101)
                .permissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.INTERNET,
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.SYSTEM_ALERT_WINDOW)
                .request();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        // Icons are set first; initLayout then checks the first tab, which fires onCheckedChanged
        // and shows the home fragment.
        initTab();
        initLayout();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so PermissionGen can call the @PermissionSuccess or @PermissionFail method
        // that matches the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings: if GPS is on now, the check runs again and starts
        // location.
        if (requestCode == REQUEST_GPS_SETTINGS && ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // IS_FIRST is cleared so showGPSContacts does not skip its check; that method sets it
            // back to true once location starts.
            SPUtils.put("IS_FIRST", false);
            showGPSContacts();
        }
    }

    @PermissionSuccess(requestCode = 101)
    public void permissionSuccess() {
        Log.i("permission", "permissionSuccess");
        permissionSuccess = true;
        // From M up, location goes through the GPS and runtime-permission check; below M,
        // permissions are granted at install, so the client starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showGPSContacts();
        } else {
            initMap();
        }


        // Data loading does not wait for a location fix; it only needs the stored user id.
        presenter.doLoadData(SPUtils.getUid());

    }

    @PermissionFail(requestCode = 101)
    public void permissionFailure() {
        Log.i("permission", "permissionFailure");
        permissionSuccess = false;
        // A refusal takes the same location path; from M up, showGPSContacts asks for LOCATIONGPS
        // again if fine location is still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showGPSContacts();
        } else {
            initMap();
        }

        presenter.doLoadData(SPUtils.getUid());
    }

    /**
     * Each call builds a new client with default options and the shared mLocationListener, then
     * starts it; fixes arrive in that listener.
     */
    private void initMap() {

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();


    }

    public void showGPSContacts() {
        // While the stored IS_FIRST flag reads true, the method does nothing at all.
        boolean is_first = SPUtils.getBoolean("IS_FIRST");
        if (!is_first) {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            //判断GPS是否正常启动
            boolean ok = lm
                    .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);

            // With GPS on, location starts if fine location is granted. Otherwise LOCATIONGPS is
            // requested and IS_FIRST is left unset, so a later call can check again.
            if (ok) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasFineLocationPermission = ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION);

                    if (hasFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
                        // The result comes back under code 100.
                        ActivityCompat.requestPermissions(MainActivity.this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                    } else {
                        initMap();
                        SPUtils.put("IS_FIRST", true);
                    }
                } else {
                    //定位SDK初始化
                    initMap();
                    SPUtils.put("IS_FIRST", true);

                }
            } else {

                // 新建Intent，打开定位服务设置界面
                Toast.makeText(MainActivity.this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // When the GPS provider is off, location is not started in this call but in
                // onActivityResult, once the user has turned GPS on.
                startActivityForResult(intent, REQUEST_GPS_SETTINGS);

                // The flag is set even though location has not started yet; onActivityResult
                // clears it when the user comes back with GPS on.
                SPUtils.put("IS_FIRST", true);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    private double lat; //定位用的参数
    private double lon;

    /**
     * Called by AMap with each fix and ignores a null one. On error code 0, which is AMap's
     * success code, it keeps latitude and longitude in lat and lon and saves both to preferences;
     * any other code is only logged. The getter calls without assignment throw their results away.
     */
    public AMapLocationListener mLocationListener =
            new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                            amapLocation.getLatitude();//获取纬度
                            amapLocation.getLongitude();//获取经度
                            amapLocation.getAccuracy();//获取精度信息
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date(amapLocation.getTime());
                            df.format(date);//定位时间
                            amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                            amapLocation.getCountry();//国家信息
                            amapLocation.getProvince();//省信息
                            amapLocation.getCity();//城市信息
                            amapLocation.getDistrict();//城区信息
                            amapLocation.getStreet();//街道信息
                            amapLocation.getStreetNum();//街道门牌号信息
                            amapLocation.getCityCode();//城市编码
                            amapLocation.getAdCode();//地区编码
                            amapLocation.getAoiName();//获取当前定位点的AOI信息
                            lat = amapLocation.getLatitude();
                            lon = amapLocation.getLongitude();

                            Log.i(TAG, "lat : " + lat + " lon : " + lon);
                            Log.i(TAG, "省 : " + amapLocation.getProvince() + " 市 : " + amapLocation.getCity() + "区" + amapLocation.getDistrict());
                            Log.i(TAG, "街道信息 : " + amapLocation.getStreet() + " 街道门牌号信息 : " + amapLocation.getStreetNum() + "城市编码" + amapLocation.getCityCode());
                            // Saved by string concatenation, so readers must parse the values
                            // back; for example a longitude of 116.4 is stored as "116.4".
                            SPUtils.put("longitude", lon + "");
                            SPUtils.put("latitude", lat + "");
                        } else {
                            //显示错误信息display
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                        }
                    }
                }
            };

    private void initLayout() {

        // Keep this order in step with the indexes in onCheckedChanged. A recreated screen takes up
        // the tabs that the system restored under their tags.
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), HomeTabLayout.newInstance("", "")));
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), CasesTabLayout.newInstance("", "")));
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), MsgTabLayout.newInstance("", "")));
        fragments.add(UiUtils.restoredOr(getSupportFragmentManager(), PersonTabLayout.newInstance("", "")));

        rgMenu.setOnCheckedChangeListener(this);
        // The listener is attached first, so this check is heard: it fires onCheckedChanged, which
        // shows index 0.
        rbFragment1.setChecked(true);
    }

    private void initTab() {
        Drawable drawableForum = getResources().getDrawable(R.drawable.rb_forum_select);
        // Bounds of 22dp square are converted to pixels. setCompoundDrawables draws with the
        // bounds set on the drawable itself, so without them the icon would not appear at that
        // size.
        drawableForum.setBounds(0, 0, UiUtils.dip2px(ContextUitls.getContext(), 22), UiUtils.dip2px(ContextUitls.getContext(), 22));
        // The top slot places the icon above the button text.
        rbFragment1.setCompoundDrawables(null, drawableForum, null, null);


        Drawable drawableInformation = getResources().getDrawable(R.drawable.rb_information_select);
        drawableInformation.setBounds(0, 0, UiUtils.dip2px(ContextUitls.getContext(), 22), UiUtils.dip2px(ContextUitls.getContext(), 22));
        rbFragment2.setCompoundDrawables(null, drawableInformation, null, null);


        Drawable drawableHome = getResources().getDrawable(R.drawable.rb_home_select);
        drawableHome.setBounds(0, 0, UiUtils.dip2px(ContextUitls.getContext(), 22), UiUtils.dip2px(ContextUitls.getContext(), 22));
        rbFragment3.setCompoundDrawables(null, drawableHome, null, null);


        Drawable drawablePerson = getResources().getDrawable(R.drawable.rb_person_select);
        drawablePerson.setBounds(0, 0, UiUtils.dip2px(ContextUitls.getContext(), 22), UiUtils.dip2px(ContextUitls.getContext(), 22));
        rbFragment5.setCompoundDrawables(null, drawablePerson, null, null);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button ids map to list indexes, so rb_fragment5 is the fourth tab at index 3; an id not
        // listed here does nothing.
        switch (checkedId) {
            case R.id.rb_fragment1:
                changFragment(0, true);
                break;
            case R.id.rb_fragment2:
                changFragment(1, true);
                break;


            case R.id.rb_fragment3:
                changFragment(2, true);
                break;
            case R.id.rb_fragment5:
                changFragment(3, true);
                break;
        }
    }

    /**
     * With show true, fragments stay added and are only hidden or shown, so each keeps its view
     * and state; on the first visit a fragment is added under its simple class name as tag. With
     * show false, replace swaps out whatever is in fl_content. In the shown code, every caller
     * passes true.
     */
    public void changFragment(int item, boolean show) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment targetFragment = fragments.get(item);
        if (show) { // 使用show()+hide()切换
            if (lastFragment != null) {
                transaction.hide(lastFragment);
            }
            // True for a fragment that was already added, so it is only made visible again.
            if (targetFragment.isAdded()) {
                transaction.show(targetFragment);
            } else {
                transaction.add(R.id.fl_content, targetFragment, targetFragment.getClass().getSimpleName());
                lastFragment = targetFragment;
            }
            // Allowing state loss lets a switch go through even after the activity state has been
            // saved, but such a change can be lost on restore.
            transaction.commitAllowingStateLoss();
            // Updated after every show-path switch so that the next call hides this fragment.
            lastFragment = targetFragment;
        } else { // 使用replace方式切换
            // This path leaves lastFragment unchanged.
            transaction.replace(R.id.fl_content, targetFragment, targetFragment.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onShowNetError() {

    }

    @Override
    public void LoadSuccess(Object bean) {
        // The cast expects a TokenBean. The status is compared as the string "200", so a null
        // status simply fails the match.
        data = (TokenBean) bean;
        Log.i("TAG", "LoadSuccess" + data.getStatus());
        if ("200".equals(data.getStatus())) {
            // Only on that status is the token passed on to the presenter.
            presenter.connect(data.getData().getToken());
        }

    }

    @Override
    public void setPresenter() {
        // Called from onCreate before the presenter is used anywhere else.
        presenter = new HomePresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key starts the exit check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitLogin();
        }

        // False is returned for every key, back included.
        return false;

    }

    /**
     * The first press shows a hint and opens a 2000 ms window; a second press inside that window
     * ends the process. For example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s
     * just show the hint twice.
     */
    private void exitLogin() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the UI thread, which it then ends.
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后重置退出标志

        } else {

            // removeAll runs before System.exit, which ends the whole process rather than
            // finishing only this activity.
            removeAll();
            // 否则退出程序
            System.exit(0);

        }

    }


}
