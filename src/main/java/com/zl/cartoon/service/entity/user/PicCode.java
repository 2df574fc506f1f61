/*
 * Holds two strings that Gson fills from the JSON keys code and url.
 */
package com.zl.cartoon.service.entity.user;

import com.google.gson.annotations.SerializedName;
import com.zl.cartoon.common.CanCopyModel;

public class PicCode extends CanCopyModel {

    @SerializedName("code")
    public String code;
    @SerializedName("url")
    public String url;
}
