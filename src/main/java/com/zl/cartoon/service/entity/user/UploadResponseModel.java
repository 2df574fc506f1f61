/*
 * Holds one string that Gson fills from the JSON key pic_url.
 */
package com.zl.cartoon.service.entity.user;

import com.google.gson.annotations.SerializedName;
import com.zl.cartoon.common.CanCopyModel;

public class UploadResponseModel extends CanCopyModel {

    @SerializedName("pic_url")
    public String pic_url;
}
