/*
 * Reads and writes the private "hhxt_sp" preferences through RxTool's context. Writes use commit,
 * so they are saved before the call returns.
 */
package com.as.hhxt.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SPUtils {

    private static final String FILE_NAME = "hhxt_sp";
    private static final String KEY_UID = "uid";

    private static SharedPreferences getSp() {
        return RxTool.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有登录时返回null
     */
    public static String getUid() {
        // GuideActivity treats a null here as not logged in and opens the login screen.
        return getSp().getString(KEY_UID, null);
    }

    /**
     * 传null即退出登录
     */
    public static void setUid(String uid) {
        getSp().edit().putString(KEY_UID, uid).commit();
    }

    /**
     * 保存Boolean或String，null 即删除
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any value that is not a Boolean is cast to String, so other types throw
            // ClassCastException.
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    public static String getString(String key) {
        // A missing key reads as "" here and as false in getBoolean.
        return getSp().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public static void clear() {
        // Removes every key, the uid included, so afterwards the user counts as logged out.
        getSp().edit().clear().commit();
    }
}
