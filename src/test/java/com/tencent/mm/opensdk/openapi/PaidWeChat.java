package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Test-only switch of the WeChat stand-in's pay answer (paid or, as always outside tests, cancelled). */
public class PaidWeChat {

    public static void answerPaid(boolean paid) {
        StandInWXAPI.payErrCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
    }
}
