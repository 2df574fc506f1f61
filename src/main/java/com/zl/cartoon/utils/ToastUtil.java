package com.zl.cartoon.utils;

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
}
