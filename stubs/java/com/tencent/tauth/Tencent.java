// Stand-in for the QQ Connect SDK's Tencent: with no QQ app here, login completes on its own (as the SDK's web
// authorisation does) with a made-up openid and access_token, delivered to the listener on the main looper.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private String accessToken;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    public int login(Activity activity, String scope, final UiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject values = new JSONObject();
                try {
                    values.put("openid", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                    values.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                    accessToken = values.getString("access_token");
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                    return;
                }
                listener.onComplete(values);
            }
        });
        return 0;
    }

    /**
     * Login never goes through the QQ app here, so no activity result carries its answer.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, UiListener listener) {
        return false;
    }

    public static boolean handleLoginData(Intent data, UiListener listener) {
        return false;
    }
}
