/*
 * Holds three strings from one result, a request id, a result image and a result URL, each with a
 * plain getter and setter.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

public class CartoonInfoModel extends CanCopyModel {

    /**
     * These names start with capitals, and the setters take parameters of the same names, so the
     * this. prefix is what makes them assign the fields.
     */
    private String RequestId;
    private String ResultImage;
    private String ResultUrl;

    public String getRequestId() {
        return RequestId;
    }

    public String getResultImage() {
        return ResultImage;
    }

    public String getResultUrl() {
        return ResultUrl;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public void setResultImage(String ResultImage) {
        this.ResultImage = ResultImage;
    }

    public void setResultUrl(String ResultUrl) {
        this.ResultUrl = ResultUrl;
    }
}
