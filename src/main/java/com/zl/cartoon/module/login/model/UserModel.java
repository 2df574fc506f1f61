package com.zl.cartoon.module.login.model;

import com.zl.cartoon.common.CanCopyModel;

/**
 * Reply of GetCurrentLoginInformations; user is null when no one is logged in.
 */
public class UserModel extends CanCopyModel {

    private UserInfoModel user;

    public UserInfoModel getUser() {
        return user;
    }
}
