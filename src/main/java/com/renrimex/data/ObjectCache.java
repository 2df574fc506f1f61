package com.renrimex.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renrimex.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Named key/object store kept in SharedPreferences, so values survive a restart. Each value is
 * saved as Gson JSON; setting null removes the key.
 */
public class ObjectCache {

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
            editor.remove(key);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    /**
     * Returns null when the key is absent.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }
}
