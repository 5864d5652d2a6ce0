package com.as.hhxt.utils;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

public class RIMUtil {
    /**
     * 更新用户列表缓存
     *
     * @param id  要更新的id
     * @param nc  要更新的昵称
     * @param url 要更新的头像链接
     */
    public static void updateUserInfo(String id, String nc, String url) {
        // If the user is already cached, the name and portrait are updated in place and the cache
        // is refreshed.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(id);
        if (userInfo != null) {
            userInfo.setName(nc);
            userInfo.setPortraitUri(Uri.parse(url));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        } else {
            Uri imgUri = Uri.parse(url);
            if (imgUri != null) {
                final UserInfo newUserInfo = new UserInfo(id, nc, imgUri);
                // This replaces the global provider. The new provider answers this one user's id
                // only, and true asks for the result to be cached.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String s) {
                        return id.equals(s) ? newUserInfo : null;
                    }
                }, true);
            }
        }

    }


    /**
     * 添加用户列表缓存
     */
    public static void addUserInfo(String id,String name,String url){
        Uri uri = Uri.parse(url);
        if (uri!=null){
            final UserInfo userInfo = new UserInfo(id,name,uri);
            // Each call replaces the previous provider, which answers this user's id only; the
            // cache keeps the users added before.
            RongIM.getInstance().refreshUserInfoCache(userInfo);
            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                @Override
                public UserInfo getUserInfo(String s) {
                    return id.equals(s) ? userInfo : null;
                }
            },true);
        }
    }
}
