// Stand-in for the WeChat app behind the open SDK: with no WeChat here it answers each request itself by
// starting the app's <package>.wxapi.WXEntryActivity (login, share) or WXPayEntryActivity (payment) with
// the response. A login gets an auth code, a share succeeds, a payment ends unpaid (cancelled).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

class StandInWXAPI implements IWXAPI {
    private static final String RESPONSE = "response";

    /**
     * The answer to every payment: unpaid. Only a test in this package may change it.
     */
    static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        BaseResp resp;
        String entry = ".wxapi.WXEntryActivity";
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = UUID.randomUUID().toString();
            resp = auth;
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
        } else {
            resp = new PayResp();
            resp.errCode = payErrCode;
            entry = ".wxapi.WXPayEntryActivity";
        }
        final Intent intent = new Intent().setClassName(context, context.getPackageName() + entry).putExtra(RESPONSE, resp)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        handler.onResp((BaseResp) intent.getSerializableExtra(RESPONSE));
        return true;
    }
}
