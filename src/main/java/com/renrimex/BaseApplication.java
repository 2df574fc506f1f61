package com.renrimex;

import android.app.Application;

public class BaseApplication extends Application {

    private static BaseApplication app;

    /**
     * Set when the server reports the login token as no longer valid.
     */
    public static boolean isBadToken;

    public static BaseApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
