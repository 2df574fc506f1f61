/*
 * Holds one string that Gson fills from the JSON key head_url.
 */
package com.zl.cartoon.service.entity.user;

import com.google.gson.annotations.SerializedName;
import com.zl.cartoon.common.CanCopyModel;

public class UploadHeadPicResponseModel extends CanCopyModel {

    @SerializedName("head_url")
    public String head_url;
}
