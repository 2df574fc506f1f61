package com.zl.cartoon.module.login.model;

import com.zl.cartoon.common.CanCopyModel;

/**
 * The logged-in user's profile as the server returns it and as update sends it back.
 */
public class UserInfoModel extends CanCopyModel {

    private String name;
    private String headLogo;
    private boolean removeAd;

    public String getName() {
        return name;
    }

    public String getHeadLogo() {
        return headLogo;
    }

    public void setHeadLogo(String headLogo) {
        this.headLogo = headLogo;
    }

    public boolean isRemoveAd() {
        return removeAd;
    }
}
