/*
 * Receives WeChat's payment answer, shows one of three toasts and closes itself. Only a paid order
 * goes on to paid(), which asks for fresh account data. When App.getPayWhere() is 1, paid() also
 * asks for the designer's WeChat name before opening the success screen.
 */
package com.zl.cartoon.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.renrimex.actions.Action2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.cartoon.common.App;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.activity.PaySuccessActivity;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.utils.ToastUtil;

/**
 * 微信支付回调. App.getPayWhere() says who paid: 0 去广告 (HomeActivity, MyFragment), 1 发型设计
 * (HairFragment). A paid order refreshes the account; the hair design then opens
 * PaySuccessActivity once the designer's WeChat name is known.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than success and user cancel is treated as a failed payment.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtil.show("支付成功");
            paid();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtil.show("用户取消");
        } else {
            ToastUtil.show("支付失败");
        }
        finish();
    }

    private void paid() {
        // The account refresh is not awaited and its callback does nothing, so the name request
        // below starts at once and the two replies may arrive in either order.
        LoginManager.getInstance().getUserInfo(new Action2<Boolean, String>() {
            @Override
            public void run(Boolean arg, String arg1) {
            }
        });
        if (App.getPayWhere() == 1) {
            HomeManager.getInstance().getWxName(new Action2<String, String>() {
                @Override
                public void run(String error, String name) {
                    // A null error means the name was fetched; the name itself is not passed on.
                    if (error == null) {
                        SytActivityManager.startNew(PaySuccessActivity.class);
                    } else {
                        ToastUtil.show(error);
                    }
                }
            });
        }
    }
}
