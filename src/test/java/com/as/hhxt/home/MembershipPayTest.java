/*
 * Drives the membership purchase flow: ChoseJobActivity's in-school and out-of-school order forms,
 * the PayActivity they open, the Alipay and WeChat channels, and the coupon screen reached after a
 * payment succeeds. The static helpers build on one another: choseJob stores uid 1001 and builds
 * the order screen, form and outOfSchool return a form fragment's view once the main looper has
 * run, and pay uses them to reach the pay screen at price 199. The two nested shadows replace the
 * Alipay and WXPay classes only in the test whose @Config lists them, so payments succeed there,
 * while the unpaid test sees the cancel toast.
 */
package com.as.hhxt.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.as.hhxt.AppTestBase;
import com.as.hhxt.R;
import com.as.hhxt.module.WebViewActivity;
import com.as.hhxt.module.home.chosejob.ChoseJobActivity;
import com.as.hhxt.module.home.playvideo.pay.PayActivity;
import com.as.hhxt.module.person.coupon.getcoupon.GetCouponActivity;
import com.as.hhxt.utils.SPUtils;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/** The membership order (ChoseJobActivity), its payment (PayActivity) and the coupon gift after it. */
public class MembershipPayTest extends AppTestBase {

    static ChoseJobActivity choseJob() {
        // The uid is stored before setup() runs the lifecycle, so the screen is created as user
        // 1001.
        SPUtils.setUid("1001");
        return Robolectric.buildActivity(ChoseJobActivity.class).setup().get();
    }

    static View form(ChoseJobActivity c, String tag) {
        // Idling first lets pending fragment transactions commit; otherwise findFragmentByTag can
        // return null and getView would throw.
        ShadowLooper.idleMainLooper();
        return c.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static View outOfSchool(ChoseJobActivity c) {
        // The click only schedules the switch to the out-of-school fragment; form then flushes it
        // by idling the looper.
        c.findViewById(R.id.rb_right).performClick();
        return form(c, "OutSchoolLayout");
    }

    /** The form's agreement text underlines the agreement's name. */
    static void assertAgreement(View form) {
        Spanned s = (Spanned) ((TextView) form.findViewById(R.id.tv_xieyi)).getText();
        // Only the first UnderlineSpan is checked; its start and end bound the underlined text.
        UnderlineSpan[] u = s.getSpans(0, s.length(), UnderlineSpan.class);
        assertEquals("《年费会员协议》", s.subSequence(s.getSpanStart(u[0]), s.getSpanEnd(u[0])).toString());
    }

    /** Orders on the out-of-school form (no date, 199) and lands on the pay screen. */
    static PayActivity pay() {
        ChoseJobActivity c = choseJob();
        // The out-of-school form is submitted with no date and still reaches the pay screen,
        // unlike the in-school form.
        outOfSchool(c).findViewById(R.id.btn).performClick();
        PayActivity p = next(c, PayActivity.class);
        assertEquals("￥ 199", text(root(p), R.id.tv_price));
        return p;
    }

    @Test
    public void inSchoolFormNeedsItsDateAndOrdersAt99() {
        ChoseJobActivity c = choseJob();
        // The in-school form is already shown when the screen opens, so no radio click comes
        // before fetching it.
        View in = form(c, "InSchoolLayout");
        assertAgreement(in);
        Spinner certificates = in.findViewById(R.id.spinner);
        // The certificate spinner holds 7 entries, with 初级会计师 first.
        assertEquals(7, certificates.getCount());
        assertEquals("初级会计师", certificates.getItemAtPosition(0));
        in.findViewById(R.id.tv_xieyi).performClick();
        // Tapping the agreement starts WebViewActivity, and the page at its link_url is fetched
        // and must mention xieyi.html.
        assertTrue(get(started(c, WebViewActivity.class).getStringExtra("link_url")).contains("xieyi.html"));

        // Submitting without an enrolment date is refused by toast and starts no screen.
        in.findViewById(R.id.btn).performClick();
        assertEquals("请选择入学时间", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(c).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        in.findViewById(R.id.ll_chosetime).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the picker unchanged keeps today's date, written as yyyy-M-d, so single-digit
        // months and days have no leading zero.
        assertEquals(new SimpleDateFormat("yyyy-M-d").format(new Date()), text(in, R.id.et_time));
        in.findViewById(R.id.btn).performClick();
        PayActivity p = next(c, PayActivity.class);
        // Placing the order finishes the order screen.
        assertTrue(c.isFinishing());
        assertEquals("￥ 99", text(root(p), R.id.tv_price));
        // The order was placed at 99: the server gives pay parameters for it.
        String no = p.getIntent().getStringExtra("orderNo");
        assertTrue(get("order/pay?payType=alipay&price=99&orderNo=" + no).contains("\"status\":\"200\""));
        // A fresh screen's out-of-school form carries the same underlined agreement.
        assertAgreement(outOfSchool(choseJob()));
    }

    @Test
    public void unpaidAlipayAndWeChatGetTheirParametersShowCancelAndStay() {
        PayActivity p = pay();
        String no = p.getIntent().getStringExtra("orderNo");
        // The Alipay branch logs its parameter string under tag pay_parm, holding the order number
        // and the amount with two decimals, so 199 becomes 199.00.
        p.findViewById(R.id.ll_alipay).performClick();
        String alipay = ShadowLog.getLogsForTag("pay_parm").get(0).msg;
        assertTrue(alipay, alipay.contains(no) && alipay.contains("199.00"));
        ShadowLooper.idleMainLooper();
        p.findViewById(R.id.ll_wechat).performClick();
        // The WeChat branch logs under pay1 a string that holds the order number prefixed with wx.
        assertTrue(ShadowLog.getLogsForTag("pay1").get(0).msg.contains("wx" + no));
        // By now two toasts have been shown in all, and the latest is the cancel message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // A cancelled payment leaves the pay screen open and starts nothing.
        assertFalse(p.isFinishing());
        assertNull(Shadows.shadowOf(p).getNextStartedActivity());
    }

    /** Test-only: answers the callback the app handed to the Alipay stand-in with success. */
    @Implements(Alipay.class)
    public static class PaidAlipay {
        /**
         * Robolectric pairs one shadow instance with each Alipay instance, so the callback kept at
         * construction is the one doPay answers.
         */
        private Alipay.AlipayResultCallBack callback;

        /**
         * __constructor__ is Robolectric's hook for a shadowed constructor and takes the place of
         * the real constructor body.
         */
        @Implementation
        protected void __constructor__(Context context, String params, Alipay.AlipayResultCallBack callback) {
            this.callback = callback;
        }

        @Implementation
        protected void doPay() {
            callback.onSuccess();
        }
    }

    /** Test-only: answers the callback the app handed to the WXPay stand-in with success. */
    @Implements(WXPay.class)
    public static class PaidWXPay {
        @Implementation
        protected void doPay(String payParam, WXPay.WXPayResultCallBack callback) {
            callback.onSuccess();
        }
    }

    @Test
    @Config(shadows = {PaidAlipay.class, PaidWXPay.class})
    public void paidOrderOpensGetCoupon() {
        // Each channel gets a fresh order and pay screen, because a successful payment finishes
        // the previous pay screen.
        for (int way : new int[] {R.id.ll_alipay, R.id.ll_wechat}) {
            PayActivity p = pay();
            p.findViewById(way).performClick();
            // Success opens GetCouponActivity and finishes the pay screen.
            next(p, GetCouponActivity.class);
            assertTrue(p.isFinishing());
        }
    }

    @Test
    public void getCouponPopupClosesItselfAndASecondTapIsRefused() {
        GetCouponActivity g = Robolectric.buildActivity(GetCouponActivity.class).setup().get();
        g.findViewById(R.id.btn).performClick();
        // The application shadow records the latest PopupWindow shown, which is how the popup is
        // reached.
        PopupWindow popup = Shadows.shadowOf(g.getApplication()).getLatestPopupWindow();
        // After 2 s of looper time the popup is still up; after another 2 s (4 s in all) it has
        // closed itself, so its delay lies between 2 and 4 s.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(popup.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(popup.isShowing());
        // A second tap shows no popup, only a toast saying the coupon was already taken.
        g.findViewById(R.id.btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
        assertEquals("您已经领过优惠券了!", ShadowToast.getTextOfLatestToast());
    }
}
