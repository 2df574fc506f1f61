package com.renrimex.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renrimex.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Named key/object store kept in SharedPreferences, so values survive a restart. Each value is
 * saved as Gson JSON together with its class name; setting null removes the key.
 */
public class ObjectCache {

    private static final String CLASS_SUFFIX = "@class";
    private static final Map<String, ObjectCache> caches = new HashMap<>();

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private ObjectCache(String name) {
        preferences = BaseApplication.getApp().getSharedPreferences("ObjectCache_" + name, Context.MODE_PRIVATE);
    }

    public static synchronized ObjectCache getInstance(String name) {
        ObjectCache cache = caches.get(name);
        if (cache == null) {
            cache = new ObjectCache(name);
            caches.put(name, cache);
        }
        return cache;
    }

    public void setObject(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key).remove(key + CLASS_SUFFIX);
        } else {
            editor.putString(key, gson.toJson(value)).putString(key + CLASS_SUFFIX, value.getClass().getName());
        }
        editor.apply();
    }

    /**
     * Returns null when the key is absent or the stored value cannot be read as type.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        Class<?> stored = type;
        try {
            Class<?> saved = Class.forName(preferences.getString(key + CLASS_SUFFIX, type.getName()));
            if (type.isAssignableFrom(saved)) {
                stored = saved;
            }
        } catch (ClassNotFoundException e) {
            // 读取时按调用方给出的类型解析
        }
        try {
            return type.cast(gson.fromJson(json, stored));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
