/*
 * Checks two screens reached from the messages tab of user 1001: nearby partners and study groups.
 * fromMsg opens the tab and the chosen screen, then clears the main activity's queue of started
 * activities so that later reads see only what the opened screen starts. chat taps a row's chat
 * button and returns the Intent it started, or null when nothing started, and assertChat compares
 * that Intent's targetId and title extras.
 */
package com.as.hhxt.msg;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.as.hhxt.AppTestBase;
import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.module.msg.addfriend.AddFreiendActivity;
import com.as.hhxt.module.msg.addgroup.AddGroupActivity;
import com.as.hhxt.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.userInfoCache.RongUserInfoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MsgTabTest extends AppTestBase {

    /** The messages tab of user 1001, and the screen that one of its entries opens. */
    static <T extends Activity> T fromMsg(int entry, Class<T> screen) {
        MainActivity main = main("1001", R.id.rb_fragment3).get();
        T opened = open(main, entry, screen);
        // Without this, the Intent that opened the screen would stay queued on the main activity.
        Shadows.shadowOf(main).clearNextStartedActivities();
        return opened;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycleview);
    }

    static Intent chat(Activity a, RecyclerView rv, int i) {
        row(rv, i).findViewById(R.id.tv_chat).performClick();
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    static void assertChat(String id, String title, Intent chat) {
        assertEquals(id, chat.getStringExtra("targetId"));
        assertEquals(title, chat.getStringExtra("title"));
    }

    @Test
    public void nearbyPartnersFollowTheStoredPlaceAndOpenAPrivateChat() throws ReflectiveOperationException {
        // The partner list measures distances from these stored coordinates, and the first partner
        // shows 0.0km from them.
        SPUtils.put("longitude", "121.4737");
        SPUtils.put("latitude", "31.2304");
        AddFreiendActivity find = fromMsg(R.id.ll_add_friend, AddFreiendActivity.class);
        RecyclerView rv = list(find);
        assertEquals("上海证券人", text(row(rv, 0), R.id.tv_name));
        assertEquals("0.0km", text(row(rv, 0), R.id.tv_info));
        assertChat("1006", "和上海证券人的单聊", chat(find, rv, 0));
        // The listed partner's name is known to RongUserInfoManager; an id not in the list, 9999,
        // has no entry.
        assertEquals("上海证券人", RongUserInfoManager.getInstance().getUserInfo("1006").getName());
        assertNull(RongUserInfoManager.getInstance().getUserInfo("9999"));
        pullWhileServerIsDown(root(find));
    }

    @Test
    public void studyGroupsJoinOnceAndOpenTheirChats() {
        AddGroupActivity groups = fromMsg(R.id.ll_add_group, AddGroupActivity.class);
        RecyclerView rv = list(groups);
        // Row 0 is a group the user is already in, and row 1 offers to join.
        assertEquals("开始讨论", text(row(rv, 0), R.id.tv_chat));
        assertEquals("加入该群", text(row(rv, 1), R.id.tv_chat));
        // The group the user is already in opens its chat straight away.
        assertChat("1", "初级会计交流群", chat(groups, rv, 0));
        assertChat("2", "注会备考互助群", chat(groups, rv, 1));
        // Tapping join on row 1 opens that group's chat and shows the success toast.
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertNull(chat(groups, rv, 1)); // the row is stale: the server refuses a second join
        assertEquals("您已经在该群里了", ShadowToast.getTextOfLatestToast());
        // After a refresh, row 1 shows the user as a member.
        groups.onRefresh();
        assertEquals("开始讨论", text(row(list(groups), 1), R.id.tv_chat));
    }
}
