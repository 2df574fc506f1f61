/*
 * Measures elapsed wall-clock time between start and end calls that share a string key, keeping
 * each start time in one static map and logging the difference in milliseconds on end.
 */
package com.renrimex.utils;

import android.util.Log;

import java.util.HashMap;

public class TimeRangeLogger {

    private static boolean enabled = true;
    private static HashMap<String, Long> ranges = new HashMap<>();

    public synchronized static void end(String key) {
        if(!enabled){
            return;
        }
        if(!ranges.containsKey(key)){
            Log.d("TIME_RANGE", "not found key:" + key);
            return;
        }

        Long startTime = ranges.get(key);
        long nowTime = System.currentTimeMillis();
        Log.d("TIME_RANGE", "key:" + key + "  use time:" + (nowTime - startTime));
        // Removing the key means a second end for it logs "not found".
        ranges.remove(key);
    }

    public static void setEnabled(boolean enabled){
        // While disabled, start and end return at once, and start times already stored stay in the
        // map.
        TimeRangeLogger.enabled = enabled;
    }

    public static synchronized void start(String key) {
        if(!enabled){
            return;
        }
        if(ranges.containsKey(key)){
            // A repeated start only logs and then overwrites the earlier start time.
            Log.d("TIME_RANGE", "exists key:" + key);
        }
        ranges.put(key, System.currentTimeMillis());
    }
}
