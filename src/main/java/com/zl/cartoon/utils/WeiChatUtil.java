/*
 * Sends a web page link with a title and description to WeChat for sharing. Each call creates an
 * API object bound to the application context and returns as soon as the request is handed over;
 * the outcome arrives later.
 */
package com.zl.cartoon.utils;

import com.renrimex.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享；the result comes back to WXEntryActivity, which posts HomeManager.Share on success.
 */
public class WeiChatUtil {

    public static void showShare(String url, String title, String description) {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getApp(), "YOUR_WECHAT_APP_ID", false);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // The session scene sends to a single chat, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
