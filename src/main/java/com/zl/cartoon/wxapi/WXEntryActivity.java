/*
 * Receives WeChat's answers to login and share requests and turns them into app events. onCreate
 * hands the launching intent to the SDK, which calls onResp on this activity. onResp tells a login
 * from a share by the response's type, shows a toast when it was not accepted, and closes the
 * screen. A granted login code goes to LoginManager before any event is posted.
 */
package com.zl.cartoon.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.renrimex.actions.Action2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.event.ShareEvent;
import com.zl.cartoon.module.home.event.ShareEventArg;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.event.TailorEvent;
import com.zl.cartoon.utils.ToastUtil;

/**
 * 微信登录、分享回调. A login ends with TailorEvent(WeChatLogin) on the account bus, which closes
 * LoginActivity; a share ends with ShareEvent(Share) on the HomeManager bus, which unlocks saving.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without handleIntent the SDK never calls onResp, so nothing else in this activity would
        // run.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                wechatLogin(((SendAuth.Resp) resp).code);
            } else {
                ToastUtil.show("授权取消！");
            }
        } else if (resp instanceof SendMessageToWX.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                HomeManager.getInstance().getEventBus().post(new ShareEvent(this, new ShareEventArg(HomeManager.Share, null)));
            } else {
                ToastUtil.show("分享取消");
            }
        }
        // Runs for every response, of any type, so the screen never stays open; the login callback
        // can therefore arrive after the activity is already finishing.
        finish();
    }

    private void wechatLogin(String code) {
        // The code is exchanged asynchronously. The message is shown on success and failure alike,
        // and the event is posted only on success, with this activity as its source.
        LoginManager.getInstance().AuthenticateByWechat(code, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                ToastUtil.show(message);
                if (success) {
                    LoginManager.getInstance().getEventBus().post(new TailorEvent(WXEntryActivity.this, new ShareEventArg(LoginManager.WeChatLogin, null)));
                }
            }
        });
    }
}
