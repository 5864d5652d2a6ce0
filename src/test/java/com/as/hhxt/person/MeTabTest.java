package com.as.hhxt.person;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.as.hhxt.AppTestBase;
import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.module.person.classcollection.ClassCollectionActivity;
import com.as.hhxt.module.person.classrecored.ClassRecorednActivity;
import com.as.hhxt.module.person.coupon.mycoupon.MyCouponActivity;
import com.as.hhxt.module.person.inputcontent.ChangeContentActivity;
import com.as.hhxt.module.person.inputcontent.ChangeValueActivity;
import com.as.hhxt.module.person.setting.changepwd.ChangPwdActivity;
import com.as.hhxt.module.person.setting.safesetting.SafeSettingActivity;
import com.as.hhxt.module.person.userinfo.UserInfoActivity;
import com.as.hhxt.module.splish.SplishActivity;
import com.as.hhxt.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The me tab: profile summary and editing, account security, coupons, collections and records. */
public class MeTabTest extends AppTestBase {
    private ActivityController<MainActivity> main;

    private static String get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(View v, int id) {
        ShadowLooper.idleMainLooper();
        v.findViewById(id).performClick();
    }

    /** The main screen of this user, switched to the me tab. */
    private View meTab(String uid) {
        SPUtils.setUid(uid);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().getWindow().getDecorView(), R.id.rb_fragment5);
        ShadowLooper.idleMainLooper();
        return main.get().getSupportFragmentManager().findFragmentByTag("PersonTabLayout").getView();
    }

    @Test
    public void summaryShowsAndStoresProfile() throws Exception {
        View tab = meTab("1001");
        assertEquals("小会计", text(tab, R.id.tv_name));
        assertEquals("今年一定拿下初级！", text(tab, R.id.tv_signature));
        assertEquals("小会计", SPUtils.getString("name"));
        assertTrue(SPUtils.getString("img").endsWith(server.getPort() + "/img/avatar_1001.png"));
        ImageView riv = tab.findViewById(R.id.riv);
        waitFor(() -> riv.getDrawable() != null);
    }

    /** Types into the text screen the profile opened for a result, confirms, hands the result back. */
    private static void answer(Activity from, Class<? extends Activity> screen, int field, String value) {
        Activity child = next(from, screen);
        ((EditText) child.findViewById(field)).setText(value);
        click(child.getWindow().getDecorView(), R.id.btn);
        ShadowActivity shadow = Shadows.shadowOf(child);
        Shadows.shadowOf(from).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void profileEditsReachServerAndSummary() throws Exception {
        View tab = meTab("1002");
        click(tab, R.id.ll_userInfo);
        UserInfoActivity info = next(main.get(), UserInfoActivity.class);
        View screen = info.getWindow().getDecorView();
        assertEquals("注会冲冲冲", text(screen, R.id.tv_name));
        click(screen, R.id.ll_name);
        answer(info, ChangeValueActivity.class, R.id.et_nickname, " ");
        assertEquals("修改内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("注会冲冲冲", text(screen, R.id.tv_name));
        click(screen, R.id.ll_name);
        answer(info, ChangeValueActivity.class, R.id.et_nickname, "Neo");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.ll_signature);
        answer(info, ChangeContentActivity.class, R.id.et_content, "Go on");
        assertEquals("Go on", text(screen, R.id.tv_signature));

        File png = new File(info.getCacheDir(), "me.png");
        Files.write(png.toPath(), "picture".getBytes());
        click(screen, R.id.ll_head);
        Intent pick = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> get("center/detail?userId=1002").contains("/files/"));

        click(screen, R.id.title_left);
        main.pause().resume();
        assertEquals("Neo", text(tab, R.id.tv_name));
        assertEquals("Go on", text(tab, R.id.tv_signature));
        String pic = SPUtils.getString("img");
        assertEquals("picture", get(pic.substring(pic.indexOf("files/"))));
    }

    @Test
    public void passwordChangeChecksFormAndLogoutStartsOver() throws Exception {
        SPUtils.setUid("1003");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info.getWindow().getDecorView(), R.id.ll_safe);
        SafeSettingActivity safe = next(info, SafeSettingActivity.class);
        click(safe.getWindow().getDecorView(), R.id.ll_pwd);
        View form = next(safe, ChangPwdActivity.class).getWindow().getDecorView();
        click(form, R.id.btn_finish);
        assertEquals("请填写旧密码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_oldpwd)).setText("123456");
        ((EditText) form.findViewById(R.id.et_newpwd)).setText("abc111");
        ((EditText) form.findViewById(R.id.et_re_newpwd)).setText("abc222");
        click(form, R.id.btn_finish);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(get("clogin?mobile=13800000003&password=123456").contains("\"200\""));
        ((EditText) form.findViewById(R.id.et_re_newpwd)).setText("abc111");
        click(form, R.id.btn_finish);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(get("clogin?mobile=13800000003&password=abc111").contains("\"200\""));

        SPUtils.put("name", "x");
        click(safe.getWindow().getDecorView(), R.id.btn_exit);
        ShadowLooper.idleMainLooper();
        assertEquals("再按一次退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("1003", SPUtils.getUid());
        click(safe.getWindow().getDecorView(), R.id.btn_exit);
        assertNull(SPUtils.getUid());
        assertEquals("", SPUtils.getString("name"));
        assertTrue(safe.isFinishing() && info.isFinishing());
        next(safe, SplishActivity.class);
    }

    private static void assertCoupons(Activity a, int unused, int used, int divider) {
        assertEquals(unused, ((RecyclerView) a.findViewById(R.id.head_recycleview)).getAdapter().getItemCount());
        assertEquals(used, ((RecyclerView) a.findViewById(R.id.foot_recycleview)).getAdapter().getItemCount());
        assertEquals(divider, a.findViewById(R.id.ll_line).getVisibility());
    }

    @Test
    public void couponsUnusedAboveUsedBelow() throws Exception {
        get("send?mobile=13900000088&type=2");
        String uid = get("register?mobile=13900000088&passWord=1&code=" + server.lastCode("13900000088"))
                .replaceAll(".*\"userId\":\"(\\d+)\".*", "$1");
        click(meTab(uid), R.id.ll_userinfo);
        assertCoupons(next(main.get(), MyCouponActivity.class), 2, 0, View.GONE);
        get("coupon/used?subjectId=101&userId=" + uid);
        assertCoupons(Robolectric.buildActivity(MyCouponActivity.class).setup().get(), 1, 1, View.VISIBLE);
    }

    /** Row pos of the screen's list: its name and time texts. */
    private static String row(Activity a, int pos) {
        RecyclerView list = a.findViewById(R.id.recycleview);
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        list.layout(0, 0, 480, 800);
        View item = list.findViewHolderForAdapterPosition(pos).itemView;
        return list.getAdapter().getItemCount() + " " + text(item, R.id.tv_name) + " " + text(item, R.id.tv_time);
    }

    /** What a pull does: the spinner shows and the screen's listener is told; the answer stops it. */
    private static void pull(Activity a) throws Exception {
        SwipeRefreshLayout swip = a.findViewById(R.id.swip);
        swip.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swip)).onRefresh();
        assertTrue(!swip.isRefreshing());
    }

    @Test
    public void collectionsAndRecordsListAndRefresh() throws Exception {
        get("collect/add?userId=1004&menuId=1011");
        get("record/add?userId=1004&menuId=1011&longTime=3725000");
        View tab = meTab("1004");
        click(tab, R.id.ll_in);
        Activity collections = next(main.get(), ClassCollectionActivity.class);
        assertEquals("1 第一讲：会计概述 时长：10:50", row(collections, 0));
        get("collect/add?userId=1004&menuId=1012");
        pull(collections);
        assertEquals("2 第二讲：资产的核算 时长：24:16", row(collections, 0));

        click(tab, R.id.ll_order);
        Activity records = next(main.get(), ClassRecorednActivity.class);
        assertEquals("1 第一讲：会计概述 已看至：01:02:05", row(records, 0));
        get("record/add?userId=1004&menuId=1012&longTime=");
        pull(records);
        assertEquals("2 第二讲：资产的核算 已看至：00:00:00", row(records, 0));
    }
}
