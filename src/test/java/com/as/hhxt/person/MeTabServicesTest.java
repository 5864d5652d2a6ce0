package com.as.hhxt.person;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.as.hhxt.AppTestBase;
import com.as.hhxt.MainActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The me tab's rows for help, settings, web pages, study plan, real name and friends. */
public class MeTabServicesTest extends AppTestBase {

    /** Opens the me tab of user 1001 and taps one of its rows. */
    private static <T extends Activity> T row(int id, Class<T> screen) {
        SPUtils.setUid("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_fragment5);
        click(main, id);
        return next(main, screen);
    }

    private static void click(Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static View listRow(Activity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static String at(String path) {
        return RuntimeEnvironment.getApplication().getString(R.string.server_url) + path;
    }

    private static String get(String url) throws IOException {
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void helpOpensAQuestionPageAndSendsFeedback() {
        HelpFeedBookActivity help = row(R.id.ll_setting, HelpFeedBookActivity.class);
        click(help, R.id.ll_question);
        QuestionActivity questions = next(help, QuestionActivity.class);
        View second = listRow(questions, R.id.recycle, 1);
        assertEquals("优惠券怎么使用？", text(second, R.id.tv_name));
        second.performClick();
        WebViewActivity page = next(questions, WebViewActivity.class);
        assertEquals(RetrofitFactory.Web_Url + "wenti.html?questionId=2", loaded(page));

        EditText content = help.findViewById(R.id.et_content);
        ((EditText) help.findViewById(R.id.et_phone)).setText("13800000001");
        click(help, R.id.btn);
        assertEquals("请输入反馈内容", toast());
        content.setText("视频有点卡");
        click(help, R.id.btn);
        assertEquals("提交成功，感谢您的反馈", toast());
        assertEquals("", content.getText().toString());
    }

    @Test
    public void settingsClearTheCacheKeepTheSwitchAndLogOutOnASecondQuickTap() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity2 settings = row(R.id.ll_help, SettingActivity2.class);
        View root = settings.getWindow().getDecorView();
        assertEquals("2.00KB", text(root, R.id.tv_carch));
        click(settings, R.id.ll_clear);
        assertEquals("0KB", text(root, R.id.tv_carch));
        assertFalse(cached.exists());

        click(settings, R.id.ll_other);
        OtherSettingActivity other = next(settings, OtherSettingActivity.class);
        click(other, R.id.sb_tint_color_0);
        assertEquals("wifi环境自动更新版本已开启", toast());
        Files.write(cached.toPath(), new byte[2048]);
        click(other, R.id.ll_clear);
        assertFalse(cached.exists());
        click(settings, R.id.ll_other);
        other = next(settings, OtherSettingActivity.class);
        assertTrue(((CompoundButton) other.findViewById(R.id.sb_tint_color_0)).isChecked());

        click(settings, R.id.btn_exit);
        assertEquals("再按一次退出登录", toast());
        Thread.sleep(2100); // the screen's own 2 s window
        ShadowToast.reset();
        click(settings, R.id.btn_exit);
        assertEquals("再按一次退出登录", toast());
        assertEquals("1001", SPUtils.getUid());
        click(settings, R.id.btn_exit);
        assertNull(SPUtils.getUid());
        assertTrue(settings.isFinishing());
        next(settings, LoginActivity.class);
    }

    @Test
    public void signInAndManualLoadTheirPages() throws Exception {
        String sign = loaded(row(R.id.ll_type, SignActivity.class));
        assertEquals(RetrofitFactory.Web_Url + "qiandao.html?userId=1001", sign);
        String manual = loaded(row(R.id.ll_abouts, WebViewActivity.class));
        assertEquals(RetrofitFactory.Web_Url2 + "sysms.html", manual);
        for (String page : new String[]{sign, manual}) {
            assertTrue(get(page).contains("</html>"));
        }
    }

    @Test
    public void planIsAddedFromThePickerAndAShareEarnsACoupon() throws Exception {
        ShareActivity share = row(R.id.ll_myskill, ShareActivity.class);
        View root = share.getWindow().getDecorView();
        assertEquals("您还没有制定学习计划", text(root, R.id.tv_plan_name));
        ((EditText) share.findViewById(R.id.et_name)).setText("初级会计");
        click(share, R.id.ll_chosetime);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2030, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(share, R.id.btn_add);
        assertEquals("学习计划已保存", toast());
        assertEquals("考试名称：初级会计", text(root, R.id.tv_plan_name));
        assertEquals("考试日期：2030-6-1", text(root, R.id.tv_plan_day));

        int coupons = get(at("coupon/show?userId=1001")).split("couponId").length;
        click(share, R.id.btn_share);
        assertEquals("分享成功，获得一张优惠券", toast());
        assertEquals(coupons + 1, get(at("coupon/show?userId=1001")).split("couponId").length);
    }

    @Test
    public void realNameUploadsBothPicturesThenSendsAuth() throws Exception {
        RealNameActivity real = row(R.id.ll_money, RealNameActivity.class);
        for (int side : new int[]{R.id.iv_front, R.id.iv_back}) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), side + ".png");
            Files.copy(new URL(at("img/avatar_1002.png")).openStream(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
            click(real, side);
            ShadowActivity.IntentForResult pick = shadowOf(real).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(real).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        ImageView front = real.findViewById(R.id.iv_front), back = real.findViewById(R.id.iv_back);
        for (int i = 0; i < 200 && (front.getDrawable() == null || back.getDrawable() == null); i++) {
            ShadowLooper.idleMainLooper(); // the Qiniu SDK and Glide answer from their own threads
            Thread.sleep(50);
        }
        click(real, R.id.btn);
        assertEquals("提交成功，请等待审核", toast());
        assertTrue(get(at("center/detail?userId=1001")).contains("\"auth\":\"1\""));
    }

    @Test
    public void friendsAreListedAndATapOpensThePrivateChat() {
        MyFriendActivity friends = row(R.id.ll_at, MyFriendActivity.class);
        View second = listRow(friends, R.id.recycleview, 1);
        assertEquals("英语小达人", text(second, R.id.tv_name));
        second.performClick();
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals("1003", chat.getStringExtra("targetId"));
        assertEquals("和英语小达人的单聊", chat.getStringExtra("title"));
    }
}
