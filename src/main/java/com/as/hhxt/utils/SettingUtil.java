/*
 * A singleton that only reads display settings from the app's default SharedPreferences and
 * returns defaults for keys that are not set.
 */
package com.as.hhxt.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.as.hhxt.base.Constant;

/**
 * 界面设置（图标、侧滑返回方式），保存在默认的SharedPreferences里
 */
public class SettingUtil {

    private static final SettingUtil instance = new SettingUtil();

    private SettingUtil() {
    }

    public static SettingUtil getInstance() {
        return instance;
    }

    private SharedPreferences getSp() {
        // Looked up on every call, so values written elsewhere are seen at once.
        return PreferenceManager.getDefaultSharedPreferences(ContextUitls.getContext());
    }

    /**
     * 自定义图标，默认0
     */
    public int getCustomIconValue() {
        return getSp().getInt("custom_icon", 0);
    }

    /**
     * 侧滑返回：Constant.SLIDABLE_DISABLE / SLIDABLE_EDGE / SLIDABLE_FULL，默认仅边缘
     */
    public int getSlidable() {
        return getSp().getInt("slidable", Constant.SLIDABLE_EDGE);
    }
}
