/*
 * Forwards lifecycle events from an owner object to its BaseView fields by reflection. onDestroy,
 * onResume and onPause each scan the fields declared directly on the owner's runtime class. They
 * read every field whose type is BaseView or a subclass, then call the matching method on each
 * non-null value. An exception while reading or calling one field is printed, and the scan moves
 * on to the next field.
 */
package com.zl.cartoon.common;

import com.renrimex.utils.ClassUtils;

import java.lang.reflect.Field;

public class SytViewManager {
    public static void onDestroy(Object owner) {
        // getDeclaredFields leaves out superclass fields, so views declared in a parent class are
        // not reached.
        Field[] fields = owner.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (ClassUtils.isSubClass(field.getType(), BaseView.class)) {
                // Without this, private fields would throw IllegalAccessException when read.
                field.setAccessible(true);
                try {
                    BaseView baseView = (BaseView)field.get(owner);
                    if (baseView != null)
                        baseView.onDestroy();
                } catch (Exception e) {
                    // The exception is caught per field, so one failing view does not stop the
                    // rest from being notified.
                    e.printStackTrace();
                }
            }
        }
    }

    public static void onResume(Object owner) {
        Field[] fields = owner.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (ClassUtils.isSubClass(field.getType(), BaseView.class)) {
                field.setAccessible(true);
                try {
                    BaseView baseView = (BaseView)field.get(owner);
                    if (baseView != null)
                        baseView.onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void onPause(Object owner) {
        Field[] fields = owner.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (ClassUtils.isSubClass(field.getType(), BaseView.class)) {
                field.setAccessible(true);
                try {
                    BaseView baseView = (BaseView)field.get(owner);
                    if (baseView != null)
                        baseView.onPause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
