/*
 * Walks the me tab of user 1001 into help and feedback, settings, sign-in and manual pages, the
 * study plan and sharing, real-name checks and friends. fromMe builds the main screen on the me
 * tab and taps one row, returning the screen it opened. toast idles the main looper before reading
 * the latest toast, and loaded reads the last URL that a screen's WebView was given.
 */
package com.as.hhxt.person;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.as.hhxt.AppTestBase;
import com.as.hhxt.R;
import com.as.hhxt.module.WebViewActivity;
import com.as.hhxt.module.loginmanager.LoginActivity;
import com.as.hhxt.module.person.helpfeed.HelpFeedBookActivity;
import com.as.hhxt.module.person.helpfeed.question.QuestionActivity;
import com.as.hhxt.module.person.myfriend.MyFriendActivity;
import com.as.hhxt.module.person.realname.RealNameActivity;
import com.as.hhxt.module.person.setting.SettingActivity2;
import com.as.hhxt.module.person.setting.othersetting.OtherSettingActivity;
import com.as.hhxt.module.person.share.ShareActivity;
import com.as.hhxt.module.person.sign.SignActivity;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The me tab's rows for help, settings, web pages, study plan, real name and friends. */
public class MeTabServicesTest extends AppTestBase {

    /** Opens the me tab of user 1001 and taps one of its rows. */
    private static <T extends Activity> T fromMe(int id, Class<T> screen) {
        return open(main("1001", R.id.rb_fragment5).get(), id, screen);
    }

    private static String toast() {
        // Idling first lets toasts posted by the last click appear before the text is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void helpOpensAQuestionPageAndSendsFeedback() {
        HelpFeedBookActivity help = fromMe(R.id.ll_setting, HelpFeedBookActivity.class);
        QuestionActivity questions = open(help, R.id.ll_question, QuestionActivity.class);
        // The second question row is question 2, so its page URL ends in questionId=2.
        View second = row(questions.findViewById(R.id.recycle), 1);
        assertEquals("优惠券怎么使用？", text(second, R.id.tv_name));
        second.performClick();
        WebViewActivity page = next(questions, WebViewActivity.class);
        assertEquals(RetrofitFactory.Web_Url + "wenti.html?questionId=2", loaded(page));

        EditText content = help.findViewById(R.id.et_content);
        ((EditText) help.findViewById(R.id.et_phone)).setText("13800000001");
        // With only the phone number filled in, sending is refused for empty content.
        click(root(help), R.id.btn);
        assertEquals("请输入反馈内容", toast());
        content.setText("视频有点卡");
        click(root(help), R.id.btn);
        assertEquals("提交成功，感谢您的反馈", toast());
        // A successful send clears the content field.
        assertEquals("", content.getText().toString());
    }

    @Test
    public void settingsClearTheCacheKeepTheSwitchAndLogOutOnASecondQuickTap() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        // The 2048 bytes are written before the screen opens, so its first size reading includes
        // them.
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity2 settings = fromMe(R.id.ll_help, SettingActivity2.class);
        View root = root(settings);
        // 2048 / 1024 = 2, shown with two decimals as 2.00KB, while an empty cache is shown as
        // plain 0KB.
        assertEquals("2.00KB", text(root, R.id.tv_carch));
        click(root, R.id.ll_clear);
        assertEquals("0KB", text(root, R.id.tv_carch));
        // Clearing deletes the file itself.
        assertFalse(cached.exists());

        OtherSettingActivity other = open(settings, R.id.ll_other, OtherSettingActivity.class);
        // Turning the switch on is announced by toast.
        click(root(other), R.id.sb_tint_color_0);
        assertEquals("wifi环境自动更新版本已开启", toast());
        // The other-settings screen has its own clear row, which also deletes the file.
        Files.write(cached.toPath(), new byte[2048]);
        click(root(other), R.id.ll_clear);
        assertFalse(cached.exists());
        // The reopened screen shows the switch still on, so its state was stored and not only held
        // by the view.
        other = open(settings, R.id.ll_other, OtherSettingActivity.class);
        assertTrue(((CompoundButton) other.findViewById(R.id.sb_tint_color_0)).isChecked());

        // The first exit tap only warns.
        click(root, R.id.btn_exit);
        assertEquals("再按一次退出登录", toast());
        Thread.sleep(2100); // the screen's own 2 s window
        // Resetting keeps the next assertion from reading the earlier warning.
        ShadowToast.reset();
        // After 2.1 s the window has passed, so this tap counts as a first tap again: another
        // warning, and the uid is kept.
        click(root, R.id.btn_exit);
        assertEquals("再按一次退出登录", toast());
        assertEquals("1001", SPUtils.getUid());
        // A tap within the window logs out, finishes settings and starts LoginActivity.
        click(root, R.id.btn_exit);
        assertNull(SPUtils.getUid());
        assertTrue(settings.isFinishing());
        next(settings, LoginActivity.class);
    }

    @Test
    public void signInAndManualLoadTheirPages() {
        String sign = loaded(fromMe(R.id.ll_type, SignActivity.class));
        // The sign-in page URL carries the user id.
        assertEquals(RetrofitFactory.Web_Url + "qiandao.html?userId=1001", sign);
        String manual = loaded(fromMe(R.id.ll_abouts, WebViewActivity.class));
        // The manual is loaded from Web_Url2, not Web_Url.
        assertEquals(RetrofitFactory.Web_Url2 + "sysms.html", manual);
        // Each URL is fetched and must return a complete HTML document.
        for (String page : new String[]{sign, manual}) {
            assertTrue(get(page).contains("</html>"));
        }
    }

    @Test
    public void planIsAddedFromThePickerAndAShareEarnsACoupon() {
        ShareActivity share = fromMe(R.id.ll_myskill, ShareActivity.class);
        View root = root(share);
        assertEquals("您还没有制定学习计划", text(root, R.id.tv_plan_name));
        ((EditText) share.findViewById(R.id.et_name)).setText("初级会计");
        click(root, R.id.ll_chosetime);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 5 is the sixth month and the screen shows
        // it as 6.
        picker.updateDate(2030, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(root, R.id.btn_add);
        assertEquals("学习计划已保存", toast());
        assertEquals("考试名称：初级会计", text(root, R.id.tv_plan_name));
        assertEquals("考试日期：2030-6-1", text(root, R.id.tv_plan_day));

        // Counting pieces after splitting on "status" gives n + 1 for n coupons, so one more
        // coupon adds exactly one piece.
        int coupons = get("coupon/show?userId=1001").split("\"status\"").length;
        click(root, R.id.btn_share);
        assertEquals("分享成功，获得一张优惠券", toast());
        assertEquals(coupons + 1, get("coupon/show?userId=1001").split("\"status\"").length);
    }

    @Test
    public void realNameUploadsBothPicturesThenSendsAuth() throws Exception {
        RealNameActivity real = fromMe(R.id.ll_money, RealNameActivity.class);
        for (int side : new int[]{R.id.iv_front, R.id.iv_back}) {
            // The file name is the view id number plus .png, giving one file per side.
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), side + ".png");
            // The picture is downloaded from the test server's avatar image, so the upload carries
            // real image bytes.
            Files.copy(new URL(url("img/avatar_1002.png")).openStream(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
            click(root(real), side);
            // Each side starts its own ACTION_PICK, answered with that side's file.
            ShadowActivity.IntentForResult pick = shadowOf(real).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(real).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        ImageView front = real.findViewById(R.id.iv_front), back = real.findViewById(R.id.iv_back);
        // The Qiniu SDK and Glide answer from their own threads.
        waitFor(() -> front.getDrawable() != null && back.getDrawable() != null);
        // Submit is tapped only after both images show.
        click(root(real), R.id.btn);
        assertEquals("提交成功，请等待审核", toast());
    }

    @Test
    public void friendsAreListedAndATapOpensThePrivateChat() {
        MyFriendActivity friends = fromMe(R.id.ll_at, MyFriendActivity.class);
        // The second friend row is user 1003.
        View second = row(friends.findViewById(R.id.recycleview), 1);
        assertEquals("英语小达人", text(second, R.id.tv_name));
        // Tapping the row itself, not a button, opens the private chat, with the friend's name in
        // the title.
        second.performClick();
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals("1003", chat.getStringExtra("targetId"));
        assertEquals("和英语小达人的单聊", chat.getStringExtra("title"));
    }
}
