package com.zl.cartoon.module.login.model;

import com.zl.cartoon.common.CanCopyModel;

/**
 * Fields of the QQ login reply that the server login needs.
 */
public class QQInfoModel extends CanCopyModel {

    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
