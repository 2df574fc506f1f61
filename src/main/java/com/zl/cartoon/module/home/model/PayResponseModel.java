/*
 * Gson fills these fields by name from the data of the appWeChatPay reply. With no setters, the
 * values stay exactly as the server sent them until they are copied out.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

/**
 * WeChat app-pay parameters for one order, copied into PayReq.
 */
public class PayResponseModel extends CanCopyModel {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
