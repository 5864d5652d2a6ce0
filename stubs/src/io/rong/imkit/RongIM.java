// A small stand-in for the RongCloud IM SDK (io.rong), written for this app, with only the members
// the app calls. It is no IM service: it keeps user infos in memory, answers connect from the
// token alone, and starts a chat by an intent; no conversation screen exists.
package io.rong.imkit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * The IM entry point. User infos live in {@link RongUserInfoManager}.
 */
public class RongIM {

    /** The server stand-in makes each token as this prefix followed by the user id. */
    private static final String TOKEN_PREFIX = "token-";

    private static final RongIM INSTANCE = new RongIM();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Connects with a token from the app's server: a token made from a user id connects as that
     * user (onSuccess with the id), any other token is refused (onTokenIncorrect).
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token != null && token.startsWith(TOKEN_PREFIX) && token.length() > TOKEN_PREFIX.length()) {
            callback.onSuccess(token.substring(TOKEN_PREFIX.length()));
        } else {
            callback.onTokenIncorrect();
        }
    }

    /** Sets where user infos not yet stored are asked; isCache stores its answers. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCache) {
        RongUserInfoManager.getInstance().setProvider(provider, isCache);
    }

    /** The signed-in user; their info is stored. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /** Whether sent messages carry the sender's user info; this stand-in sends no messages. */
    public void setMessageAttachedUserInfo(boolean state) {
    }

    /** Stores the user info anew, replacing what was stored for that id. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, "private", targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, "group", targetId, title);
    }

    /**
     * Opens rong://<package>/conversation/<type>?targetId=..&title=.. with the target id and title
     * also as extras. Nothing answers it in this app, so an intent that finds no activity is let go.
     */
    private void startConversation(Context context, String type, String targetId, String title) {
        Uri uri = new Uri.Builder()
                .scheme("rong")
                .authority(context.getPackageName())
                .appendPath("conversation")
                .appendPath(type)
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("targetId", targetId);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No conversation screen is written.
        }
    }

    /** Answers the user info of an id that is not stored. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
