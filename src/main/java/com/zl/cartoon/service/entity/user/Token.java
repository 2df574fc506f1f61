/*
 * Holds a token record with plain getters and setters: the access token, its encrypted form, its
 * lifetime in seconds and the user id. It extends CanCopyModel and has no logic of its own. Every
 * accessor reads or writes one field unchanged.
 */
package com.zl.cartoon.service.entity.user;

import com.zl.cartoon.common.CanCopyModel;

public class Token extends CanCopyModel {

    private String accessToken;

    private String encryptedAccessToken;

    private int expireInSeconds;

    private int userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getEncryptedAccessToken() {
        return encryptedAccessToken;
    }

    public int getExpireInSeconds() {
        return expireInSeconds;
    }

    public int getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setEncryptedAccessToken(String encryptedAccessToken) {
        this.encryptedAccessToken = encryptedAccessToken;
    }

    public void setExpireInSeconds(int expireInSeconds) {
        this.expireInSeconds = expireInSeconds;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
