package com.tencent.mm.opensdk.openapi;

/** Test-only switch of the WeChat stand-in's answer to pay requests: paid (0) or cancelled (-2). */
public class WeChatPayAnswer {

    public static void paid(boolean paid) {
        WXApiImplV10.payErrCode = paid ? 0 : -2;
    }
}
