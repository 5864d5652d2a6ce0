package com.as.hhxt.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.as.hhxt.AppTestBase;
import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.module.home.accounting.AccountingActivity;
import com.as.hhxt.module.home.building.BuildingActivity;
import com.as.hhxt.module.home.chosejob.ChoseJobActivity;
import com.as.hhxt.module.home.englishs.EnglishActivity;
import com.as.hhxt.module.home.financial.FinancialActivity;
import com.as.hhxt.module.home.playvideo.PlayVideoActivity;
import com.as.hhxt.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.*;

/** The home tab's course screens: their subject lists, the fold, the refresh and the lesson taps. */
public class CourseListTest extends AppTestBase {

    /** An HTTP GET of a stand-in path, or of a whole URL. */
    static String get(String path) throws Exception {
        String url = path.startsWith("http") ? path : "http://127.0.0.1:" + server.getPort() + "/" + path;
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The list of a screen, or of its fragment tagged tag after tapping tab (0: none). */
    static RecyclerView list(FragmentActivity a, int tab, String tag) {
        if (tab != 0) {
            a.findViewById(tab).performClick();
        }
        ShadowLooper.idleMainLooper();
        View root = tag == null ? a.getWindow().getDecorView() : a.getSupportFragmentManager().findFragmentByTag(tag).getView();
        RecyclerView rv = root.findViewById(R.id.recycleview);
        int exactly = View.MeasureSpec.EXACTLY;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static List<String> names(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static String subjects(FragmentActivity a, int tab, String tag) {
        return names(list(a, tab, tag), R.id.tv_name).toString();
    }

    static <T extends FragmentActivity> T open(Activity main, int entry, Class<T> screen) {
        main.findViewById(entry).performClick();
        return next(main, screen);
    }

    static View lesson(RecyclerView rv, int subject, int lesson) {
        return row((RecyclerView) row(rv, subject).findViewById(R.id.recycleview), lesson);
    }

    @Test
    public void homeTabOpensTheFourCourseScreensEachListingItsSubjects() {
        SPUtils.setUid("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentActivity a = open(main, R.id.ll_accounting, AccountingActivity.class);
        assertEquals("[初级会计实务, 经济法基础, 会计基础精讲]", subjects(a, 0, "PAFragment"));
        assertEquals("[会计, 审计, 税法]", subjects(a, R.id.rb_right, "CPAFragment"));
        a = open(main, R.id.ll_building, BuildingActivity.class);
        assertEquals("[建设工程施工管理, 建设工程法规及相关知识, 建筑工程管理与实务]", subjects(a, 0, null));
        a = open(main, R.id.ll_english, EnglishActivity.class);
        assertEquals("[四级听力, 四级阅读, 四级写作与翻译]", subjects(a, 0, "Level4Fragment"));
        assertEquals("[六级听力, 六级阅读]", subjects(a, R.id.rb_right, "Level6Fragment"));
        a = open(main, R.id.ll_financial, FinancialActivity.class);
        assertEquals("[证券市场基本法律法规, 金融市场基础知识]", subjects(a, 0, "SecuritiesFragment"));
        assertEquals("[银行业法律法规与综合能力, 个人理财]", subjects(a, R.id.rb_right, "BankWorkFragment"));
    }

    @Test
    public void subjectRowFoldsItsLessonsAndPullToRefreshLoadsAgain() throws Exception {
        SPUtils.setUid("1002");
        BuildingActivity building = Robolectric.buildActivity(BuildingActivity.class).setup().get();
        RecyclerView rv = list(building, 0, null);
        View lessons = row(rv, 0).findViewById(R.id.recycleview);
        assertEquals("[第一讲：施工管理概论, 第二讲：施工进度控制, 第三讲：施工成本控制]",
                names((RecyclerView) lessons, R.id.tv_class_name).toString());
        View arrow = row(rv, 0).findViewById(R.id.iv);
        arrow.performClick();
        assertEquals(View.GONE, lessons.getVisibility());
        arrow.performClick();
        assertEquals(View.VISIBLE, lessons.getVisibility());
        assertEquals(View.VISIBLE, lesson(rv, 0, 1).findViewById(R.id.iv_lock).getVisibility());

        // Elsewhere the user gets a coupon and opens the subject with it; a pull shows the lesson open.
        get("success?userId=1002");
        get("coupon/used?userId=1002&subjectId=501");
        SwipeRefreshLayout swip = building.findViewById(R.id.swip);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swip.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swip)).onRefresh();
        rv = list(building, 0, null);
        assertEquals(View.GONE, lesson(rv, 0, 1).findViewById(R.id.iv_lock).getVisibility());
        assertFalse(swip.isRefreshing());
    }

    static Intent started(Activity from, Class<?> screen) {
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void freeLessonPlaysMemberLessonAsksForMembershipAndNoCouponOpensNothing() {
        SPUtils.setUid("1001");
        AccountingActivity a = Robolectric.buildActivity(AccountingActivity.class).setup().get();
        RecyclerView rv = list(a, 0, "PAFragment");
        lesson(rv, 0, 0).performClick();
        assertEquals("1011", started(a, PlayVideoActivity.class).getStringExtra("id"));
        lesson(rv, 0, 2).performClick();
        started(a, ChoseJobActivity.class);
        lesson(rv, 1, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("所剩优惠券不足，快去分享获取优惠券吧!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void couponLessonSpendsOneCouponOnTheTappedRowsSubjectAndPlays() throws Exception {
        get("success?userId=1003");
        get("success?userId=1003");
        SPUtils.setUid("1003");
        AccountingActivity a = Robolectric.buildActivity(AccountingActivity.class).setup().get();
        lesson(list(a, 0, "PAFragment"), 1, 1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1022", started(a, PlayVideoActivity.class).getStringExtra("id"));
        String coupons = get("coupon/show?userId=1003");
        assertTrue(coupons, coupons.contains("\"status\":\"2\",\"subjectId\":102,"));
        assertEquals(coupons, 2, coupons.split("\"status\":\"1\"").length);
        assertTrue(get("record/show?userId=1003").contains("\"menuId\":\"1022\""));
    }
}
