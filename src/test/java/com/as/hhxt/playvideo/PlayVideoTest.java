/*
 * Robolectric tests of the video player screen: each test opens PlayVideoActivity through play
 * with a user id and a lesson id, then checks what plays, the lesson table tab, the player's
 * buttons and drag gestures, coupon use from the table, and that collecting and watching feed the
 * person lists. play destroys any player still open and leave also runs after each test, so at
 * most one controller is alive at a time. The shown, row and drag helpers lay the root out at 480
 * by 800 so views have real bounds for text and touch.
 */
package com.as.hhxt.playvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.as.hhxt.Api.ILoginApi;
import com.as.hhxt.AppTestBase;
import com.as.hhxt.R;
import com.as.hhxt.module.home.playvideo.PlayVideoActivity;
import com.as.hhxt.module.person.classcollection.ClassCollectionActivity;
import com.as.hhxt.module.person.classrecored.ClassRecorednActivity;
import com.as.hhxt.utils.RetrofitFactory;
import com.as.hhxt.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayVideoTest extends AppTestBase {

    /** The open player; it leaves (is destroyed) before the next one and after each test. */
    private ActivityController<PlayVideoActivity> open;

    /**
     * leave runs first so a player from an earlier call is paused, stopped and destroyed before
     * the uid changes; the uid is stored before building because setup() runs the activity through
     * create to resume straight away.
     */
    private PlayVideoActivity play(String uid, String menuId) {
        leave();
        SPUtils.setUid(uid);
        open = Robolectric.buildActivity(PlayVideoActivity.class, new Intent().putExtra("id", menuId)).setup();
        return open.get();
    }

    @After
    public void leave() {
        if (open != null) {
            open.pause().stop().destroy();
            open = null;
        }
    }

    /**
     * Exact 480 by 800 specs give every view real bounds; the drag coordinates below depend on
     * this size, x 400 lying at the right of the 480 width and x 80 at the left.
     */
    private static View lay(Activity a) {
        View v = root(a);
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        return v;
    }

    private static View row(Activity a, int i) {
        return row((RecyclerView) a.findViewById(R.id.recycleview), i);
    }

    /**
     * The START check makes a returned title also prove playback began; the regex greedily drops
     * everything up to the last slash, so a path ending in video/1011.mp4 gives 1011.mp4.
     */
    private static String shown(Activity a) {
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.video_view));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        return text(lay(a), R.id.cover_player_controller_text_view_video_title) + " " + video.getVideoPath().replaceAll(".*/", "");
    }

    /** Drags over the video; true if the box showed during the drag and hid at its end. */
    private static boolean drag(Activity a, int box, float x0, float y0, float x1, float y1) {
        View frame = lay(a).findViewById(R.id.fl_video);
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        // Visibility is read after MOVE and before UP because the box is expected only while the
        // finger is down; the event times 0, 10 and 20 ms keep the three events in order.
        boolean showed = a.findViewById(box).getVisibility() == View.VISIBLE;
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
        return showed && a.findViewById(box).getVisibility() == View.GONE;
    }

    @Test
    public void loadsTheLessonAndHandsItToBothTabs() {
        PlayVideoActivity a = play("1001", "1011");
        assertEquals("第一讲：会计概述 1011.mp4", shown(a));
        assertEquals("会计的概念、职能与目标，会计基本假设和会计基础。", text(root(a), R.id.tv_desc));
        click(root(a), R.id.rb_right);
        assertEquals("第二讲：资产的核算", text(row(a, 1), R.id.tv_class_name));
        assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.iv_lock).getVisibility());
        open.recreate(); // the system restores both tabs; no second pair is added
        assertEquals(2, open.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void coversControlAndFollowTheVideo() {
        PlayVideoActivity a = play("1001", "1011");
        VideoView video = a.findViewById(R.id.video_view);
        shadowOf(video).setDuration(600000);
        // One second of main-looper time lets posted work run so the total-time label can pick up
        // the duration just set; 600000 ms is 10 minutes, shown as 10:00.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("10:00", text(root(a), R.id.cover_player_controller_text_view_total_time));
        click(root(a), R.id.cover_player_controller_image_view_play_state);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        click(root(a), R.id.cover_player_controller_image_view_play_state);
        assertTrue(video.isPlaying());
        click(root(a), R.id.cover_player_controller_image_view_switch_screen);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        click(root(a), R.id.cover_player_controller_image_view_switch_screen);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertTrue(drag(a, R.id.cover_player_gesture_operation_volume_box, 400, 150, 400, 60));
        assertTrue(drag(a, R.id.cover_player_gesture_operation_brightness_box, 80, 150, 80, 60));
        // The 240 px horizontal drag is half the 480 width, and the asserted position 300000 ms is
        // half the 600000 ms duration.
        assertTrue(drag(a, R.id.cover_player_gesture_operation_fast_forward_box, 100, 100, 340, 100));
        assertEquals(300000, video.getCurrentPosition());
        click(root(a), R.id.cover_player_controller_image_view_back_icon);
        assertTrue(a.isFinishing());
    }

    private static void spendCouponOnRow1(Activity a) {
        click(root(a), R.id.rb_right);
        row(a, 1).performClick();
        // The positive button confirms the dialog; idling the looper afterwards lets the reply's
        // toast and any new video be handled before the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tableTapPlaysAnotherLessonAPaidOneOnlyForACoupon() {
        // For user 1002 the coupon step is expected to fail, so the toast shows the failure and
        // the first lesson keeps playing.
        PlayVideoActivity a = play("1002", "1011");
        spendCouponOnRow1(a);
        assertEquals("优惠券使用失败", ShadowToast.getTextOfLatestToast());
        assertEquals("第一讲：会计概述 1011.mp4", shown(a));

        // A newly registered user is used for the success case; type "2" asks for a registration
        // code, and lastCode reads back the code that call stored.
        ILoginApi api = RetrofitFactory.getRetrofit().create(ILoginApi.class);
        api.getCode("13900000006", "2").blockingFirst();
        a = play(api.register("13900000006", server.lastCode("13900000006"), "t6", "123456")
                .blockingFirst().getData().getUserId(), "1011");
        spendCouponOnRow1(a);
        assertEquals("第二讲：资产的核算 1012.mp4", shown(a));
        row(a, 0).performClick();
        assertEquals("第一讲：会计概述 1011.mp4", shown(a));
    }

    @Test
    public void collectedAndWatchedLessonShowsInThePersonLists() {
        PlayVideoActivity a = play("1003", "1021");
        click(root(a), R.id.tv_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        ((VideoView) a.findViewById(R.id.video_view)).seekTo(3725000);
        // 3725000 ms is 3725 s, or 1 h 2 min 5 s, which the record list later shows as 01:02:05.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // The player is destroyed before the lists are built, so anything it sends while closing
        // is done before they load.
        leave();
        Activity list = Robolectric.buildActivity(ClassCollectionActivity.class).setup().get();
        assertEquals("第一讲：总论", text(row(list, 0), R.id.tv_name));
        list = Robolectric.buildActivity(ClassRecorednActivity.class).setup().get();
        assertEquals("已看至：01:02:05", text(row(list, 0), R.id.tv_time));
    }
}
