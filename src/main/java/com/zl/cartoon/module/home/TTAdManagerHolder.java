package com.zl.cartoon.module.home;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.renrimex.BaseApplication;

/**
 * 穿山甲广告SDK初始化；init runs after the privacy consent, get() inits on first use if it has not run.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            init(BaseApplication.getApp());
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context);
        sInit = true;
    }
}
