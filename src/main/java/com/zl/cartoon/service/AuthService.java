package com.zl.cartoon.service;

import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.service.entity.ResponseDataBody;
import com.zl.cartoon.utils.LogUtil;

/**
 * Fetches the face-service access token from the server and stores it. Blocks, so it is run off the
 * main thread.
 */
public class AuthService {

    public static String getAuth() {
        try {
            ResponseDataBody<String> body = RetrofitHelper.getInstance().createService(RetrofitService.class)
                    .getFaceAccessToken().toBlocking().first();
            if (body.isSuccess()) {
                LoginManager.getInstance().setBDAccess_token(body.getData());
                return body.getData();
            }
        } catch (Exception e) {
            LogUtil.e("AuthService", "getAuth: " + e);
        }
        return null;
    }
}
