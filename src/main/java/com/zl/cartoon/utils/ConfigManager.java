/*
 * Gives lazily created singleton access to strings in the app's default SharedPreferences.
 */
package com.zl.cartoon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 配置文件
 */

public class ConfigManager {
    private static ConfigManager configManger = null;
    /**
     * Holds the application context, so no activity passed to getInstance is kept alive.
     */
    private static Context mContext;

    private ConfigManager(Context cx) {
        mContext = cx.getApplicationContext();
    }

    public static ConfigManager getInstance(Context cx) {
        // Only the first call's context is used; later arguments are ignored.
        if (configManger == null) {
            configManger = new ConfigManager(cx);
        }
        return configManger;
    }

    private SharedPreferences getMySharedPreferences() {
        return PreferenceManager
                .getDefaultSharedPreferences(mContext);
    }

    public String getString(String key) {
        SharedPreferences sp = getMySharedPreferences();
        // Returns an empty string when the key is absent.
        return sp.getString(key, "");
    }

    public boolean setString(String key, String value) {
        SharedPreferences sp = getMySharedPreferences();
        // commit writes synchronously and returns whether the write succeeded.
        return sp.edit().putString(key, value).commit();
    }
}
