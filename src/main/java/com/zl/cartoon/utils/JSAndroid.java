/*
 * Lets JavaScript in a WebView exchange one string with the app, stored under the key "js":
 * scripts can write it, read it back, or close the host activity.
 */
package com.zl.cartoon.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class JSAndroid {
	/**
	 * Fetched again from ConfigManager on each read and write rather than set in the constructor.
	 */
	private ConfigManager configManager;

	/**
	 * 传入调用此类的activity
	 */
	private Activity activity;

	public JSAndroid(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 返回存储中由javascript写入的信息
	 */
	@JavascriptInterface
	public String giveInformation(String name) {
		configManager = ConfigManager.getInstance(activity);
		return configManager.getString("js");
	}

	/**
	 * 让活动中的界面关闭
	 */
	@JavascriptInterface
	public void openAndroid(String name) {
		activity.finish();
	}

	/**
	 * 将javascript中信息返回android,并写进存储
	 */
	@JavascriptInterface
	public void writeData(String data) {
		configManager = ConfigManager.getInstance(activity);
		configManager.setString("js", data);
	}

}
