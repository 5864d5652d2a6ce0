// A small stand-in for the RongCloud IM SDK (io.rong), written for this app, with only the members
// the app calls.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * The IM's in-memory store of user infos by user id. An id that is not stored is asked of the
 * provider set through {@link RongIM#setUserInfoProvider}; its answer is stored when the
 * provider was set with caching on.
 */
public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> mUserInfos = new HashMap<>();
    private RongIM.UserInfoProvider mProvider;
    private boolean mCacheProvided;

    private RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** Returns the stored user, else the provider's answer, else null. */
    public UserInfo getUserInfo(String id) {
        UserInfo userInfo = mUserInfos.get(id);
        if (userInfo == null && mProvider != null) {
            userInfo = mProvider.getUserInfo(id);
            if (userInfo != null && mCacheProvided) {
                mUserInfos.put(userInfo.getUserId(), userInfo);
            }
        }
        return userInfo;
    }

    /** Stores or replaces a user; used by RongIM. */
    public void setUserInfo(UserInfo userInfo) {
        mUserInfos.put(userInfo.getUserId(), userInfo);
    }

    /** Sets where unknown ids are asked; used by RongIM. */
    public void setProvider(RongIM.UserInfoProvider provider, boolean isCache) {
        mProvider = provider;
        mCacheProvided = isCache;
    }
}
