/*
 * Keeps a static, ordered list of live activities and starts new screens from it. Activities add
 * and remove themselves through addActivity and removeActivity, and the last one added counts as
 * the current screen. startNew turns a class and alternating key/value params into an Intent, then
 * hands it to startNew(Intent). That method starts the screen from the newest tracked activity or,
 * when none is tracked, from the application context with FLAG_ACTIVITY_NEW_TASK. startForResult
 * fills extras the same way but starts from an activity the caller passes in.
 */
package com.zl.cartoon.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.renrimex.BaseApplication;
import com.renrimex.utils.ClassUtils;
import com.zl.cartoon.module.login.activity.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动管理类
 */
public class SytActivityManager {
  /**
   * Insertion order is kept, so the tail is the most recently added activity; the synchronized
   * methods guard it with the class lock.
   */
  private static List<Activity> activities = new ArrayList<>();

  /**
   * 添加一个活动
   * @param activity
   */
  public synchronized static void addActivity(Activity activity) {
    // The contains check keeps each instance in the list at most once, so adding it again leaves
    // its position unchanged.
    if (!activities.contains(activity))
      activities.add(activity);
  }

  /**
   * 移除一个活动
   * @param activity
   */
  public synchronized static void removeActivity(Activity activity) {
    if (activities.contains(activity))
      activities.remove(activity);
  }

  public static void finishAllWithoutLogin() {
        // Loops over a snapshot copy, so changes to the shared list while activities finish cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class comparison: only LoginActivity itself is kept, and a subclass of it
            // would be finished.
            if (activity.getClass() == LoginActivity.class) continue;

            activity.finish();
        }
    }
  /**
   * @return 是否存在活动
   */
  public synchronized static boolean hasActivity() {
    return activities.size() > 0;
  }

  /**
   * @return 获取最新的活动
   */
  public synchronized static Activity lastOrDefault() {
    // Returns null when the list is empty; startNew(Intent) checks hasActivity before calling
    // this.
    if (activities.size() > 0) {
      return activities.get(activities.size()-1);
    }
    return null;
  }

  /**
   * Both of these return a constant false, whatever the list holds.
   */
  public synchronized static boolean  hasLoginActivity(){
    return false;
  }
    public synchronized static boolean  hasHomeActivity(){
         return false;
    }

  /**
   * 在栈中开启一个Activity
   * @param activityClass Activity对应的Class 一般为XXXXActivity.class
   * @param params 键值对 String -> Object 如"id", 100
   */
  public static void startNew(Class activityClass, Object... params) {
    // Passing null flags means no Intent flags are added.
    startNew(activityClass, null, params);
  }

  /**
   * 在栈中开启一个Activity
   * @param activityClass Activity对应的Class 一般为XXXXActivity.class
   * @param flags Intent的Flags 如 Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
   * @param params 键值对 String -> Object 如"id", 100
   */
  public static void startNew(Class activityClass, Integer flags, Object... params) {
    // If ClassUtils does not report the class as an Activity subclass, nothing is started and no
    // error is raised.
    if (ClassUtils.isSubClass(activityClass, Activity.class)) {
      Intent intent = new Intent(BaseApplication.getApp(), activityClass);
      if (flags != null)
        intent.addFlags(flags);
      // Params are read as [key, value] pairs. An empty or odd-length array skips every extra but
      // still starts the activity. For example, ("id", 100, "name", null) stores int extra id=100
      // and skips name.
      if (params != null && params.length > 0 && params.length%2 == 0) {
        for (int i = 0 ; i < params.length ; i += 2) {
          // Each even-indexed param must be a String, or this cast throws ClassCastException.
          String key = (String)params[i];
          Object value = params[i+1];
          if (value == null)
            continue;
          // Branch order matters: boxed numbers and booleans get typed extras first, and a String
          // lands in the Serializable branch. Only values that are neither Serializable nor
          // Parcelable fall back to toString().
          if (ClassUtils.isSubClass(value.getClass(), Integer.class))
            intent.putExtra(key, (int)value);
          else if (ClassUtils.isSubClass(value.getClass(), Long.class))
            intent.putExtra(key, (long)value);
          else if (ClassUtils.isSubClass(value.getClass(), Float.class))
            intent.putExtra(key, (float)value);
          else if (ClassUtils.isSubClass(value.getClass(), Double.class))
            intent.putExtra(key, (double)value);
          else if (ClassUtils.isSubClass(value.getClass(), Boolean.class))
            intent.putExtra(key, (boolean)value);
          else if (ClassUtils.isSubClass(value.getClass(), Serializable.class))
            intent.putExtra(key, (Serializable) value);
          else if (ClassUtils.isSubClass(value.getClass(), Parcelable.class))
            intent.putExtra(key, (Parcelable)value);
          else
            intent.putExtra(key, value.toString());
        }
      }

      startNew(intent);
    }
  }

  /**
   * 在栈中开启一个Activity
   * @param intent
   */
  public static void startNew(Intent intent) {
    Context context;
    // With a tracked activity the new screen joins its task. Without one, the application context
    // needs FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a
    // non-activity context.
    if (hasActivity()) {
      context = lastOrDefault();
    } else {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context = BaseApplication.getApp();
    }
    context.startActivity(intent);
  }


  /**
   * Encodes extras like startNew, but has no flags parameter and ignores the tracked list; the
   * result comes back to the given activity's onActivityResult with reqCode.
   */
  public static void startForResult(Activity context, Class activityClass, int reqCode, Object... params) {

    if (ClassUtils.isSubClass(activityClass, Activity.class)) {
      Intent intent = new Intent(BaseApplication.getApp(), activityClass);
        if (params != null && params.length > 0 && params.length%2 == 0) {
          for (int i = 0 ; i < params.length ; i += 2) {
            String key = (String)params[i];
            Object value = params[i+1];
            if (value == null)
              continue;
           if (ClassUtils.isSubClass(value.getClass(), Integer.class))
                intent.putExtra(key, (int)value);
            else if (ClassUtils.isSubClass(value.getClass(), Long.class))
                intent.putExtra(key, (long)value);
            else if (ClassUtils.isSubClass(value.getClass(), Float.class))
                intent.putExtra(key, (float)value);
            else if (ClassUtils.isSubClass(value.getClass(), Double.class))
                intent.putExtra(key, (double)value);
            else if (ClassUtils.isSubClass(value.getClass(), Boolean.class))
                intent.putExtra(key, (boolean)value);
            else if (ClassUtils.isSubClass(value.getClass(), Serializable.class))
                intent.putExtra(key, (Serializable) value);
            else if (ClassUtils.isSubClass(value.getClass(), Parcelable.class))
                intent.putExtra(key, (Parcelable)value);
            else
                intent.putExtra(key, value.toString());
          }
        }

        // Launches from the caller's activity rather than lastOrDefault.
        context.startActivityForResult(intent, reqCode);
      }
    }

}
