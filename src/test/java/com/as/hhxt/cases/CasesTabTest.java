package com.as.hhxt.cases;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.as.hhxt.AppTestBase;
import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.module.WebViewActivity;
import com.as.hhxt.module.cases.HHInterviewFragment;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;

import static org.junit.Assert.assertEquals;

public class CasesTabTest extends AppTestBase {

    static RecyclerView list(FragmentManager fm, String tag) {
        RecyclerView rv = fm.findFragmentByTag(tag).getView().findViewById(R.id.recycleview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsItsArticlesAndOpensOne() throws Exception {
        SPUtils.setUid("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_fragment2).performClick();
        ShadowLooper.idleMainLooper();
        FragmentManager fm = main.getSupportFragmentManager().findFragmentByTag("CasesTabLayout").getChildFragmentManager();
        RecyclerView exam = list(fm, "HHExaminationFragment");
        assertEquals(3, exam.getAdapter().getItemCount());
        assertEquals("初级会计一次通过的备考经验", text(exam, 0, R.id.tv_title));
        assertEquals("阅读量:1208次", text(exam, 0, R.id.tv_count));

        main.findViewById(R.id.rb_interview).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView talk = list(fm, "HHInterviewFragment");
        assertEquals("银行柜员面试常见问题", text(talk, 0, R.id.tv_title));
        talk.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("银行柜员面试常见问题", ((TextView) web.findViewById(R.id.titlename)).getText().toString());
        String url = Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(RetrofitFactory.Web_Url + "kaojing.html?articleId=4", url);
        new URL(url).openStream().close(); // the page counts the read

        Fragment interview = fm.findFragmentByTag("HHInterviewFragment");
        ((HHInterviewFragment) interview).onRefresh();
        assertEquals("阅读量:781次", text(list(fm, "HHInterviewFragment"), 0, R.id.tv_count));
    }
}
