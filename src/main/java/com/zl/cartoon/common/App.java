package com.zl.cartoon.common;

import com.renrimex.BaseApplication;
import com.zl.cartoon.module.home.TTAdManagerHolder;
import com.zl.cartoon.module.login.LoginManager;

/**
 * Application class. Also keeps a few session values shared between screens.
 */
public class App extends BaseApplication {
    private static App inst;
    /**
     * Which screen asked for a picture: 0 HomeActivity, 1 the current tab's fragment (HomeFragment, MyFragment).
     */
    private static int activity;
    /**
     * Where a WeChat payment was started: 0 remove-ad (HomeActivity, MyFragment), 1 HairFragment.
     */
    private static int payWhere;
    private static String wxName;

    public static App getinst() {
        return inst;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inst = this;
        // LaunchActivity calls initSDK only when the user agrees in the consent dialog. Once the
        // consent is stored the dialog is skipped, so the SDK is started here.
        if (LoginManager.getInstance().getIsSee()) {
            initSDK();
        }
    }

    /**
     * Starts the SDKs named in the consent dialog.
     */
    public void initSDK() {
        TTAdManagerHolder.init(this);
    }

    public static int getActivity() {
        return activity;
    }

    public static void setActivity(int activity) {
        App.activity = activity;
    }

    public static int getPayWhere() {
        return payWhere;
    }

    public static void setPayWhere(int payWhere) {
        App.payWhere = payWhere;
    }

    public static String getWxName() {
        return wxName;
    }

    public static void setWxName(String wxName) {
        App.wxName = wxName;
    }
}
