// Stand-in for the Pangle ad SDK's TTAdSdk: init marks the SDK started; getAdManager hands out the one TTAdManager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager manager = new StandInAdManager();
    private static boolean started;

    public static void init(Context context) {
        started = true;
    }

    static boolean isInit() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    private static class StandInAdManager implements TTAdManager {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new StandInAdNative(context);
        }

        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    }
}
