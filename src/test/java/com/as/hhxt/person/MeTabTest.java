/*
 * Covers the me tab's profile summary, profile editing through UserInfoActivity, password change
 * and logout from the safety screen, the coupon lists, and the collection and record lists, each
 * for a different seeded user or for one registered during the test. meTab builds the main screen
 * on the me tab and keeps its controller in the main field, so later steps can open screens from
 * main.get() and drive its lifecycle. answer completes a child screen opened for a result and
 * feeds the child's result back to the opener with receiveResult, because Robolectric does not
 * pass results between activities by itself.
 */
package com.as.hhxt.person;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import java.nio.file.Files;

import io.reactivex.android.plugins.RxAndroidPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The me tab: profile summary and editing, account security, coupons, collections and records. */
public class MeTabTest extends AppTestBase {
    /**
     * Holds the controller from the latest meTab call, used for lifecycle steps and as the parent
     * for next().
     */
    private ActivityController<MainActivity> main;

    /** The main screen of this user, switched to the me tab. */
    private View meTab(String uid) {
        main = main(uid, R.id.rb_fragment5);
        return main.get().getSupportFragmentManager().findFragmentByTag("PersonTabLayout").getView();
    }

    @Test
    public void summaryShowsAndStoresProfile() {
        View tab = meTab("1001");
        assertEquals("小会计", text(tab, R.id.tv_name));
        assertEquals("今年一定拿下初级！", text(tab, R.id.tv_signature));
        // Loading the summary also stores the name and the image URL in SPUtils; the URL points at
        // the test server's port.
        assertEquals("小会计", SPUtils.getString("name"));
        assertTrue(SPUtils.getString("img").endsWith(server.getPort() + "/img/avatar_1001.png"));
        ImageView riv = tab.findViewById(R.id.riv);
        // waitFor polls until the avatar has a drawable.
        waitFor(() -> riv.getDrawable() != null);
        RxAndroidPlugins.reset(); // answers now wait on the main looper: one comes after the tab is gone
        // Full teardown, then an idle: a reply that arrives after destroy must show no toast, so
        // the toast count stays the same.
        main.pause().resume().pause().stop().destroy();
        int toasts = ShadowToast.shownToastCount();
        ShadowLooper.idleMainLooper();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Types into the text screen the profile opened for a result, confirms, hands the result back. */
    private static void answer(Activity from, Class<? extends Activity> screen, int field, String value) {
        // next returns the screen the opener started; the text is set directly and the confirm
        // button pressed.
        Activity child = next(from, screen);
        ((EditText) child.findViewById(field)).setText(value);
        click(root(child), R.id.btn);
        ShadowActivity shadow = Shadows.shadowOf(child);
        // receiveResult matches the request by the child's intent and delivers the code and data
        // the child set before finishing.
        Shadows.shadowOf(from).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void profileEditsReachServerAndSummary() throws Exception {
        View tab = meTab("1002");
        click(tab, R.id.ll_userInfo);
        UserInfoActivity info = next(main.get(), UserInfoActivity.class);
        View screen = root(info);
        assertEquals("注会冲冲冲", text(screen, R.id.tv_name));
        click(screen, R.id.ll_name);
        // A single space counts as empty: it is refused by toast and the name stays unchanged.
        answer(info, ChangeValueActivity.class, R.id.et_nickname, " ");
        assertEquals("修改内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("注会冲冲冲", text(screen, R.id.tv_name));
        click(screen, R.id.ll_name);
        answer(info, ChangeValueActivity.class, R.id.et_nickname, "Neo");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.ll_signature);
        answer(info, ChangeContentActivity.class, R.id.et_content, "Go on");
        assertEquals("Go on", text(screen, R.id.tv_signature));

        // The bytes are plain text, not an image; the test only checks that the server stores them
        // and serves them back unchanged.
        File png = new File(info.getCacheDir(), "me.png");
        Files.write(png.toPath(), "picture".getBytes());
        click(screen, R.id.ll_head);
        Intent pick = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Polls the server's profile until its image path contains /files/, which shows the upload
        // has finished.
        waitFor(() -> get("center/detail?userId=1002").contains("/files/"));

        // Back closes the info screen, and pause then resume make the tab show the updated
        // profile.
        click(screen, R.id.title_left);
        main.pause().resume();
        assertEquals("Neo", text(tab, R.id.tv_name));
        assertEquals("Go on", text(tab, R.id.tv_signature));
        String pic = SPUtils.getString("img");
        // The stored URL is cut from files/ onward and fetched, and the body must be the seven
        // bytes "picture" written earlier.
        assertEquals("picture", get(pic.substring(pic.indexOf("files/"))));
    }

    @Test
    public void passwordChangeChecksFormAndLogoutStartsOver() {
        SPUtils.setUid("1003");
        // UserInfoActivity is built directly as user 1003, without the main screen.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        SafeSettingActivity safe = open(info, R.id.ll_safe, SafeSettingActivity.class);
        View form = root(open(safe, R.id.ll_pwd, ChangPwdActivity.class));
        // An empty form is refused at the old-password check first.
        click(form, R.id.btn_finish);
        assertEquals("请填写旧密码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_oldpwd)).setText("123456");
        ((EditText) form.findViewById(R.id.et_newpwd)).setText("abc111");
        ((EditText) form.findViewById(R.id.et_re_newpwd)).setText("abc222");
        click(form, R.id.btn_finish);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_re_newpwd)).setText("abc111");
        click(form, R.id.btn_finish);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A direct login POST with 1003's mobile and the new password is accepted by the server.
        assertTrue(post("clogin", "mobile=13800000003&password=abc111").contains("\"200\""));

        // A stored name is set so the logout can be seen clearing it.
        SPUtils.put("name", "x");
        click(root(safe), R.id.btn_exit);
        ShadowLooper.idleMainLooper();
        assertEquals("再按一次退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("1003", SPUtils.getUid());
        // The second tap logs out: the uid is removed, the stored name emptied, both screens
        // finish and the splash screen starts.
        click(root(safe), R.id.btn_exit);
        assertNull(SPUtils.getUid());
        assertEquals("", SPUtils.getString("name"));
        assertTrue(safe.isFinishing() && info.isFinishing());
        next(safe, SplishActivity.class);
    }

    /**
     * divider is the expected visibility constant of the line between the lists, View.GONE or
     * View.VISIBLE.
     */
    private static void assertCoupons(Activity a, int unused, int used, int divider) {
        assertEquals(unused, ((RecyclerView) a.findViewById(R.id.head_recycleview)).getAdapter().getItemCount());
        assertEquals(used, ((RecyclerView) a.findViewById(R.id.foot_recycleview)).getAdapter().getItemCount());
        assertEquals(divider, a.findViewById(R.id.ll_line).getVisibility());
    }

    @Test
    public void couponsUnusedAboveUsedBelow() {
        get("send?mobile=13900000088&type=2");
        // A new account is registered straight against the server with the code it just sent, and
        // the regex pulls the userId digits out of the JSON reply.
        String uid = post("register", "mobile=13900000088&passWord=1&code=" + server.lastCode("13900000088"))
                .replaceAll(".*\"userId\":\"(\\d+)\".*", "$1");
        click(meTab(uid), R.id.ll_userinfo);
        // A new account starts with two unused coupons and none used, so the divider is hidden.
        assertCoupons(next(main.get(), MyCouponActivity.class), 2, 0, View.GONE);
        get("coupon/used?subjectId=101&userId=" + uid);
        // Once one coupon is marked used for subject 101, a freshly built screen shows 1 and 1
        // with the divider visible.
        assertCoupons(Robolectric.buildActivity(MyCouponActivity.class).setup().get(), 1, 1, View.VISIBLE);
    }

    /** Row pos of the screen's list: its name and time texts. */
    private static String entry(Activity a, int pos) {
        // The count comes first, so "1 第一讲：会计概述 时长：10:50" means one entry whose top row is that
        // lesson.
        RecyclerView list = a.findViewById(R.id.recycleview);
        View item = row(list, pos);
        return list.getAdapter().getItemCount() + " " + text(item, R.id.tv_name) + " " + text(item, R.id.tv_time);
    }

    @Test
    public void collectionsAndRecordsListAndRefresh() throws Exception {
        get("collect/add?userId=1004&menuId=1011");
        get("record/add?userId=1004&menuId=1011&longTime=3725000");
        View tab = meTab("1004");
        click(tab, R.id.ll_in);
        Activity collections = next(main.get(), ClassCollectionActivity.class);
        assertEquals("1 第一讲：会计概述 时长：10:50", entry(collections, 0));
        get("collect/add?userId=1004&menuId=1012");
        // After lesson 1012 is added and the list is pulled, there are 2 entries and row 0 is the
        // lesson added last.
        pull(root(collections));
        assertEquals("2 第二讲：资产的核算 时长：24:16", entry(collections, 0));

        click(tab, R.id.ll_order);
        Activity records = next(main.get(), ClassRecorednActivity.class);
        // longTime 3725000 ms is 3725 s, that is 1 h 2 min 5 s, shown as 01:02:05.
        assertEquals("1 第一讲：会计概述 已看至：01:02:05", entry(records, 0));
        get("record/add?userId=1004&menuId=1012&longTime=");
        pull(root(records));
        // An empty longTime is shown as 00:00:00.
        assertEquals("2 第二讲：资产的核算 已看至：00:00:00", entry(records, 0));
        pullWhileServerIsDown(root(records));
    }
}
