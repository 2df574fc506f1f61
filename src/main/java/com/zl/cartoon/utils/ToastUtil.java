package com.zl.cartoon.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renrimex.BaseApplication;

public class ToastUtil {
	private static Toast toast;
	public static void show(CharSequence text) {
		if (toast==null) {
			toast=Toast.makeText(BaseApplication.getApp(), text, Toast.LENGTH_LONG);
		}else {
			toast.cancel();
			toast=Toast.makeText(BaseApplication.getApp(), text, Toast.LENGTH_LONG);
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.show();
	}

	/**
	 * Runs the calling worker thread's looper, which shows and hides the toasts shown from it, and
	 * quits it once a long toast has gone, so the thread ends.
	 */
	public static void loopUntilToastGone() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Looper.myLooper().quit();
			}
		}, 4000);
		Looper.loop();
	}
}
