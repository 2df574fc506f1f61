/*
 * Lets code outside an Activity open another screen and receive its result Intent. start stores an
 * open action and a callback in a static map, keyed by the current time in milliseconds, and
 * launches BridgeActivity with that key as "action_key". onCreate looks up the entry and runs
 * openRunnable with this activity; onActivityResult only fires if openRunnable starts the target
 * for a result. On RESULT_OK the data goes to callback, and every result finishes the bridge.
 * release drops the entry.
 */
package com.zl.cartoon.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrimex.actions.Action1;
import com.zl.cartoon.common.SytActivityManager;

import java.util.HashMap;

/**
 * 用于@{@link android.content.Intent}传递参数的bridge类
 *
 */

public class BridgeActivity extends Activity {
    private static HashMap<Long, ActionItem> actions = new HashMap<>();

    private long key;
    private ActionItem actionItem;

    public static void start(Action1<Activity> openRunnable, Action1<Intent> callback) {
        // Two starts in the same millisecond share a key, and the later put replaces the earlier
        // entry.
        long key = System.currentTimeMillis();
        ActionItem actionItem = new ActionItem();
        actionItem.openRunnable = openRunnable;
        actionItem.callback = callback;
        actions.put(key, actionItem);

        Intent intent = new Intent(SytActivityManager.lastOrDefault(), BridgeActivity.class);
        intent.putExtra("action_key", key);
        SytActivityManager.startNew(intent);
    }


    private void checkIntent(Intent intent) {
        if (intent == null) return;
        key = intent.getLongExtra("action_key", 0);
        // A missing extra reads as 0, so no lookup happens and the bridge finishes at once.
        if (key > 0) actionItem = actions.get(key);

        if (actionItem != null) {
            actionItem.openRunnable.run(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (actionItem != null) {
                actionItem.callback.run(data);
                release(); //主动释放
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkIntent(getIntent());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    private void release() {
        // This guard lets release run both after a result and again in onDestroy, while removing
        // the entry only once.
        if (key > 0) {
            actions.remove(key);
            key = 0;
        }
    }

    private static class ActionItem {
        private Action1<Activity> openRunnable;  //目标打开Activity
        private Action1<Intent> callback;    //目标Activity的回调
    }
}
