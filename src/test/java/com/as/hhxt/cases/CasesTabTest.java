/*
 * Tests the cases tab of the main screen, whose container fragment tagged CasesTabLayout holds an
 * exam list and an interview list as child fragments. One test checks what row counts, titles and
 * read counts the lists show, and that tapping a row opens the article in WebViewActivity. After
 * the page is fetched, a refresh shows the server's new read count. The other test checks that a
 * pull against a stopped server stops the spinner. It also checks that an answer delivered after
 * the screen is destroyed shows no toast.
 */
package com.as.hhxt.cases;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.as.hhxt.AppTestBase;
import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.module.WebViewActivity;
import com.as.hhxt.module.cases.HHExaminationFragment;
import com.as.hhxt.module.cases.HHInterviewFragment;
import com.as.hhxt.utils.RetrofitFactory;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;

import static org.junit.Assert.assertEquals;

public class CasesTabTest extends AppTestBase {

    /**
     * Throws NullPointerException if no fragment with that tag has been added to fm.
     */
    static RecyclerView list(FragmentManager fm, String tag) {
        return fm.findFragmentByTag(tag).getView().findViewById(R.id.recycleview);
    }

    /** A failed pull stops the spinner; an answer that comes after the screen has gone is dropped. */
    @Test
    public void failedPullStopsAndLateAnswerIsDropped() throws ReflectiveOperationException {
        // rb_fragment2 is the radio button for the cases tab.
        ActivityController<MainActivity> main = main("1001", R.id.rb_fragment2);
        Fragment exam = main.get().getSupportFragmentManager().findFragmentByTag("CasesTabLayout")
                .getChildFragmentManager().findFragmentByTag("HHExaminationFragment");
        pullWhileServerIsDown(exam.getView());
        RxAndroidPlugins.reset(); // answers now wait on the main looper
        ((HHExaminationFragment) exam).onRefresh();
        // The screen is destroyed before the queued answer is delivered, so the answer reaches a
        // screen that is gone.
        main.pause().stop().destroy();
        // Any toast the late answer showed would raise this count.
        int toasts = ShadowToast.shownToastCount();
        ShadowLooper.idleMainLooper();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void eachTabListsItsArticlesAndOpensOne() {
        MainActivity main = main("1001", R.id.rb_fragment2).get();
        FragmentManager fm = main.getSupportFragmentManager().findFragmentByTag("CasesTabLayout").getChildFragmentManager();
        RecyclerView exam = list(fm, "HHExaminationFragment");
        assertEquals(3, exam.getAdapter().getItemCount());
        assertEquals("初级会计一次通过的备考经验", text(row(exam, 0), R.id.tv_title));
        assertEquals("阅读量:1208次", text(row(exam, 0), R.id.tv_count));

        main.findViewById(R.id.rb_interview).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView talk = list(fm, "HHInterviewFragment");
        assertEquals("银行柜员面试常见问题", text(row(talk, 0), R.id.tv_title));
        row(talk, 0).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("银行柜员面试常见问题", text(root(web), R.id.titlename));
        String url = Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The interview row opens article 4 of the kaojing page under the web base URL.
        assertEquals(RetrofitFactory.Web_Url + "kaojing.html?articleId=4", url);
        get(url); // the page counts the read

        ((HHInterviewFragment) fm.findFragmentByTag("HHInterviewFragment")).onRefresh();
        // The refresh fetches the list again, so the row now shows the count the server holds
        // after that read.
        assertEquals("阅读量:781次", text(row(list(fm, "HHInterviewFragment"), 0), R.id.tv_count));
    }
}
