package com.zl.cartoon.module.login.model;

import com.zl.cartoon.common.CanCopyModel;

/**
 * Latest Android version code on the server and where its APK is downloaded.
 */
public class UpdataModel extends CanCopyModel {

    private int version;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
