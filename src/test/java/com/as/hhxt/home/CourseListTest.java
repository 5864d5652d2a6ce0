/*
 * Each test drives the course screens against a fresh stub server, with the user chosen through
 * SPUtils.setUid. Some tests change the server's state first with plain GETs on its endpoints. The
 * helpers build on one another. list taps a tab if asked, idles, and finds the screen's or a
 * tagged fragment's RecyclerView. row lays out a list and returns one item view. names reads a
 * text from every row. lesson reaches into the nested lesson list inside a subject row. tabs
 * reports which fragments a tabbed screen holds and which one is shown, so a test can compare a
 * screen before and after recreation.
 */
package com.as.hhxt.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.as.hhxt.AppTestBase;
import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.ItemModel;
import com.as.hhxt.module.home.accounting.AccountingActivity;
import com.as.hhxt.module.home.building.BuildClassListAdapter;
import com.as.hhxt.module.home.building.BuildingActivity;
import com.as.hhxt.module.home.chosejob.ChoseJobActivity;
import com.as.hhxt.module.home.englishs.EnglishActivity;
import com.as.hhxt.module.home.financial.FinancialActivity;
import com.as.hhxt.module.home.financial.securitieswork.SecuritiesListAdapter;
import com.as.hhxt.module.home.playvideo.PlayVideoActivity;
import com.as.hhxt.module.person.classrecored.ClassRecorednActivity;
import com.as.hhxt.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;

import static org.junit.Assert.*;

/** The home tab's course screens: their subject lists, the fold, the refresh and the lesson taps. */
public class CourseListTest extends AppTestBase {

    /** The list of a screen, or of its fragment tagged tag after tapping tab (0: none). */
    static RecyclerView list(FragmentActivity a, int tab, String tag) {
        // A tab of 0 means the screen's default tab is kept; otherwise, for example, rb_right
        // switches to the second fragment.
        if (tab != 0) {
            click(root(a), tab);
        }
        // Idling lets the tab's fragment transaction commit, so the tagged fragment and its view
        // exist before the lookup below.
        ShadowLooper.idleMainLooper();
        // A null tag means the list sits directly in the screen, as in BuildingActivity, and not
        // in a fragment.
        View root = tag == null ? root(a) : a.getSupportFragmentManager().findFragmentByTag(tag).getView();
        return root.findViewById(R.id.recycleview);
    }

    static List<String> names(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each row goes through row, which lays the list out at 480 x 4000 before asking for
            // the holder at that position.
            out.add(text(row(rv, i), id));
        }
        return out;
    }

    static String subjects(FragmentActivity a, int tab, String tag) {
        // Returns the list's toString form, for example [a, b, c], so tests can compare it with a
        // literal.
        return names(list(a, tab, tag), R.id.tv_name).toString();
    }

    static View lesson(RecyclerView rv, int subject, int lesson) {
        // The subject row holds its own RecyclerView of lessons under the same id, and lesson
        // indexes into that inner list.
        return row((RecyclerView) row(rv, subject).findViewById(R.id.recycleview), lesson);
    }

    @Test
    public void homeTabOpensTheFourCourseScreensEachListingItsSubjects() {
        MainActivity main = main("1001", R.id.rb_fragment1).get();
        // main stays the starting screen for every open call, so each course screen is reached
        // from the home tab and not from the previous course screen.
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
        // BuildingActivity has no tabs, so the list is taken straight from the screen.
        RecyclerView rv = list(building, 0, null);
        View lessons = row(rv, 0).findViewById(R.id.recycleview);
        assertEquals("[第一讲：施工管理概论, 第二讲：施工进度控制, 第三讲：施工成本控制]",
                names((RecyclerView) lessons, R.id.tv_class_name).toString());
        View arrow = row(rv, 0).findViewById(R.id.iv);
        // The arrow toggles the subject's lesson list: the first tap hides it and the second shows
        // it again.
        arrow.performClick();
        assertEquals(View.GONE, lessons.getVisibility());
        arrow.performClick();
        assertEquals(View.VISIBLE, lessons.getVisibility());
        // For user 1002, the second lesson of the first subject is locked before any coupon is
        // used.
        assertEquals(View.VISIBLE, lesson(rv, 0, 1).findViewById(R.id.iv_lock).getVisibility());

        // Elsewhere the user gets a coupon and opens the subject with it; a pull shows the lesson open.
        get("success?userId=1002");
        get("coupon/used?userId=1002&subjectId=501");
        pull(root(building));
        // The list is looked up and laid out again after the pull, since the refresh rebinds its
        // rows.
        rv = list(building, 0, null);
        assertEquals(View.GONE, lesson(rv, 0, 1).findViewById(R.id.iv_lock).getVisibility());
    }

    @Test
    public void freeLessonPlaysMemberLessonAsksForMembershipAndNoCouponOpensNothing() {
        SPUtils.setUid("1001");
        AccountingActivity a = Robolectric.buildActivity(AccountingActivity.class).setup().get();
        RecyclerView rv = list(a, 0, "PAFragment");
        lesson(rv, 0, 0).performClick();
        // The first lesson of the first subject is free, and it plays video 1011.
        assertEquals("1011", started(a, PlayVideoActivity.class).getStringExtra("id"));
        lesson(rv, 0, 2).performClick();
        // The third lesson is a member lesson, so the tap opens the job-choice screen and plays
        // nothing.
        started(a, ChoseJobActivity.class);
        lesson(rv, 1, 1).performClick();
        // Idling delivers the toast that the coupon check posts to the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals("所剩优惠券不足，快去分享获取优惠券吧!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void couponLessonSpendsOneCouponOnTheTappedRowsSubjectAndPlays() {
        get("success?userId=1003");
        get("success?userId=1003");
        SPUtils.setUid("1003");
        AccountingActivity a = Robolectric.buildActivity(AccountingActivity.class).setup().get();
        lesson(list(a, 0, "PAFragment"), 1, 1).performClick();
        // Confirming the coupon dialog spends a coupon and starts the lesson.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1022", started(a, PlayVideoActivity.class).getStringExtra("id"));
        // The coupon went to the tapped row's subject: its coupon lesson is open, the first's is not.
        RecyclerView rv = list(Robolectric.buildActivity(AccountingActivity.class).setup().get(), 0, "PAFragment");
        assertEquals(View.GONE, lesson(rv, 1, 1).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, lesson(rv, 0, 1).findViewById(R.id.iv_lock).getVisibility());
        String coupons = get("coupon/show?userId=1003");
        // Splitting around one match gives two pieces, so exactly one coupon must carry status 1;
        // on failure the message shows the whole body.
        assertEquals(coupons, 2, coupons.split("\"status\":\"1\"").length);
        Activity records = Robolectric.buildActivity(ClassRecorednActivity.class).setup().get();
        // The course record screen lists the lesson that was just played as its first row.
        assertEquals("第二讲：会计法律制度", text(row(records.findViewById(R.id.recycleview), 0), R.id.tv_name));
    }

    /** The tags of the fragments in fl_content, the shown ones marked with a star. */
    static List<String> tabs(FragmentActivity a) {
        // Only fragments whose container is fl_content are counted; each tag gets a star when the
        // fragment is added and not hidden.
        List<String> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content) {
                out.add(f.getTag() + (f.isAdded() && !f.isHidden() ? "*" : ""));
            }
        }
        return out;
    }

    @Test
    public void aRecreatedTabScreenKeepsItsTwoFragmentsAndTheCheckedTab() {
        SPUtils.setUid("1001");
        for (Class<? extends FragmentActivity> screen : Arrays.asList(AccountingActivity.class,
                ChoseJobActivity.class, EnglishActivity.class, FinancialActivity.class)) {
            ActivityController<? extends FragmentActivity> c = Robolectric.buildActivity(screen).setup();
            // Switching to the right tab first means that a recreation falling back to the default
            // tab would change the stars.
            click(root(c.get()), R.id.rb_right);
            ShadowLooper.idleMainLooper();
            List<String> before = tabs(c.get());
            // After recreation, an extra fragment would show as an extra tag, and a lost tab
            // choice would move the star.
            c.recreate();
            ShadowLooper.idleMainLooper();
            assertEquals(before, tabs(c.get()));
        }
    }

    @Test
    public void aListAnswerArrivingAfterTheScreenIsGoneIsDropped() {
        RxAndroidPlugins.reset(); // answers wait on the main looper until it runs
        SPUtils.setUid("1001");
        for (Class<? extends FragmentActivity> screen : Arrays.asList(AccountingActivity.class,
                EnglishActivity.class, FinancialActivity.class)) {
            // Each screen goes through its whole lifecycle and is destroyed before the looper
            // runs, so its list answers are still queued.
            Robolectric.buildActivity(screen).create().start().resume().pause().stop().destroy();
        }
        // This delivers every queued answer, each one to a destroyed screen.
        ShadowLooper.idleMainLooper();
        // A reply reaching an unbound screen throws in LoadSuccess; Rx hands that to the logging error path.
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("<<<error>>>"));
    }

    /** No screen lists with these two adapters, so each fills a bare list here. */
    @Test
    public void aSubjectRowBoundAgainForAnotherSubjectStartsOpen() {
        // A bare Activity hosts each adapter, since no app screen uses these two.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        for (ListBaseAdapter<ItemModel> adapter : Arrays.asList(new BuildClassListAdapter(a, new ArrayList<>()),
                new SecuritiesListAdapter(a, new ArrayList<>()))) {
            RecyclerView rv = new RecyclerView(a);
            rv.setLayoutManager(new LinearLayoutManager(a));
            rv.setAdapter(adapter);
            a.setContentView(rv);
            // Two empty items give two subject rows, so row 0's holder can later be bound to
            // position 1.
            adapter.setDataList(Arrays.asList(new ItemModel(), new ItemModel()));
            ImageView arrow = row(rv, 0).findViewById(R.id.iv);
            arrow.performClick();
            // The tap's arrow picture is set on another thread, so the test waits for a drawable
            // before checking the fold.
            waitFor(() -> arrow.getDrawable() != null);
            View lessons = row(rv, 0).findViewById(R.id.recycleview);
            assertEquals(View.GONE, lessons.getVisibility());
            // Binding position 1 into row 0's holder acts like recycling; the lessons must show
            // again, so a fold does not carry over to another subject.
            adapter.bindViewHolder((SuperViewHolder) rv.findViewHolderForAdapterPosition(0), 1);
            assertEquals(View.VISIBLE, lessons.getVisibility());
        }
    }
}
