/*
 * Lets the user pick a phone contact and returns its name and a normalized number. start opens a
 * contact picker through BridgeActivity, and the result intent goes to getContactInfo, which reads
 * the chosen row. isMIUI decides both the picker type and how that row is read. On MIUI the picked
 * row already carries the number and name; elsewhere the contact id is looked up in the phone
 * table. Only a non-null contact reaches the callback.
 */
package com.zl.cartoon.control;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PhoneContactSelector {

    /**
     * Cached result of isMIUI; it stays null until build.prop has been read successfully.
     */
    static Boolean sIsMIUI;
    /**
     * System property keys; if any one of them is present, the device counts as MIUI.
     */
    private final static String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";




    private final static String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private final static String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    public static class PhoneContact {
        public String name;
        public String phone;
    }




    public static PhoneContact getContactInfo(Intent intent) {
        String phone = "";
        String name = "";
        ContentResolver contentResolver = BaseApplication.getApp().getApplicationContext().getContentResolver();

        if (intent == null) return null;
        Uri uri = intent.getData();
        if (uri==null) return null;

        // An empty cursor makes the reads below throw, and the catch turns that into a null
        // result.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        cursor.moveToFirst();
        String contactId = "";
        try {
            if(!PhoneContactSelector.isMIUI()) {
                //这种方式 代表 access ContactsContract.Contacts 也就是 联系人的Uri
                //首先我们从联系人的uri枚举出 该联系人的 所有电话号码
                int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                contactId = cursor.getString(idColumn);

                //使用ContentResolver查找联系人的电话号码
                Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
                while (phoneCursor.moveToNext()) {
                    // Numbers are normalized by removing dashes, spaces and "+86", so "+86
                    // 123-4567" becomes "1234567". The loop stops at the first number that
                    // StringUtil.isPhone accepts. If none is accepted, the last row's values
                    // remain, and with no rows both name and phone stay "".
                    phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("-", "").replace(" ", "").replace("+86", "");
                    name = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    if (StringUtil.isPhone(phone)) {
                        break;
                    }
                }
                phoneCursor.close();
            } else {

                // On MIUI the picker was given the phone type, so this cursor row holds the number
                // and name columns itself.
                phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("-", "").replace(" ", "").replace("+86", "");
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            }
            PhoneContact contactInfo = new PhoneContact();
            contactInfo.name = name;
            contactInfo.phone = phone;

            return contactInfo;
        } catch(Exception e) {
            e.printStackTrace();

            return null;
        } finally {
            // The picked-row cursor is closed on every path, including the null return from the
            // catch.
            cursor.close();
        }
    }

    public static boolean isMIUI() {
        if (sIsMIUI == null) {
            Properties prop = new Properties();
            try {
                FileInputStream stream = new FileInputStream(new File(Environment
                        .getRootDirectory(), "build.prop"));
                prop.load(stream);
                stream.close();

                sIsMIUI = prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                        || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                        || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure returns false without caching, so build.prop is read again on the
                // next call.
                return false;
            }
        }

        return sIsMIUI;
    }


    public static void start(final Action1<PhoneContact> callback) {
        BridgeActivity.start(new Action1<Activity>() {
            @Override
            public void run(Activity activity) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                if(PhoneContactSelector.isMIUI()) {
                    intent.setType("vnd.android.cursor.dir/phone");
                }
                // Uses request code 0; the resulting intent is handed to the second action.
                activity.startActivityForResult(intent, 0);
            }
        }, new Action1<Intent>() {
            @Override
            public void run(Intent intent) {
                PhoneContact result = getContactInfo(intent);
                // A null result from getContactInfo is dropped, and the callback is not called.
                if (result!= null) {
                    if (callback != null) callback.run(result);
                }
            }
        });
    }
}
