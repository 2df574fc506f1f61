/*
 * Provides app-wide helpers: the distribution channel read from a marker entry inside the
 * installed APK, a way to size a ListView to fit all its rows, and fixed version values. The
 * channel is computed once and cached in a static field, so later calls skip the ZIP scan.
 */
package com.zl.cartoon.utils;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.renrimex.BaseApplication;
import com.renrimex.utils.StringUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取渠道号，获取版本号,listview的高度，获取application中的渠道号
 */

public class AppInfo {

    /**
     * Cache shared by every caller; it stays empty until the first getChannel call.
     */
    private static String channel;

    /**
     * 获取渠道号
     * @return 返回渠道号
     */
    public static String getChannel() {

        // A cached non-empty value is returned without reopening the APK.
        if (!TextUtils.isEmpty(channel)) {

            return channel;
        }
        ZipFile zipfile = null;
        ApplicationInfo app = BaseApplication.getApp().getApplicationInfo();
        String sourceDir = app.sourceDir;
        String ret = "";
        try {
            // 在 apk 中查找以 syt_channel_ 命名的渠道文件
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();

                // contains matches anywhere in the entry path, and the first matching entry wins.
                if (entryName.contains("syt_channel_")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Keeps only the file name; for example, META-INF/syt_channel_abc becomes syt_channel_abc.
        int index = ret.lastIndexOf("/");
        if (index >= 0) {
            index += 1;
            ret = ret.substring(index);
        }
        if (!StringUtil.isEmpty(ret)) {
            // Skips the 12 characters of the syt_channel_ prefix, so syt_channel_abc gives abc.
            channel = ret.substring(12);
            return channel;
        }
        // Used when no entry matched or the APK could not be read.
        channel = "syt";
        return channel;
    }

    /**
     * 按所有子项的高度之和设置listView的高度，使其完全展开
     * @param listView 传递的listView控件，需要展现的listView控件
     * @param mAdapter 传递的listView控件的适配器
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, BaseAdapter mAdapter) {
        // The adapter is read from listView itself.
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, three 100px rows with a 2px
        // divider give 300 + 2*2 = 304.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 获取APP的版本号
     * @return app版本号
     */
    public static String getAppVersion(){
        // Returns a fixed string rather than reading the package info.
        return "1.1.0";
    }

    /**
     * 获取App的VersionCode
     * @return VersionCode
     */
    public static int getAppVersionCode(){
        return 29;
    }
}
