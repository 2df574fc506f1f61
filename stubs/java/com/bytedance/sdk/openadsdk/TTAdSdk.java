// Stand-in for the Pangle ad SDK's TTAdSdk: init records the config; getAdManager hands out the one TTAdManager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager manager = new StandInAdManager();
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    static boolean isInit() {
        return config != null;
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
