/*
 * A lazily created singleton that keeps the user Token in memory and mirrors it to the "userInfo"
 * ObjectCache under "mToken". getToken loads from the cache only while the in-memory copy is null;
 * setToken replaces both.
 */
package com.zl.cartoon.utils;

import com.renrimex.data.ObjectCache;
import com.zl.cartoon.service.entity.user.Token;

public class PreferenceUtil {
    private static PreferenceUtil preferenceUtil;
    private ObjectCache cache_token = ObjectCache.getInstance("userInfo");

    public static PreferenceUtil getInstance() {
        if (preferenceUtil == null) {
            preferenceUtil = new PreferenceUtil();
        }
        return preferenceUtil;
    }

    private Token mToken;

    public Token getToken() {
        // While the cache holds no token, each call reads the cache again.
        if (mToken == null) {
            mToken = cache_token.getObject("mToken", Token.class);
        }
        return mToken;
    }

    public void setToken(Token mToken) {
        this.mToken = mToken;
        cache_token.setObject("mToken", mToken);
    }
}
