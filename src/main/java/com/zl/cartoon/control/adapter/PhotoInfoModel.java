/*
 * Photo entry for AddAndListPhotoAdapter with Gson JSON names; imgUrl holds a URL or the "bitmap"
 * add-tile marker.
 */
package com.zl.cartoon.control.adapter;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;
import com.zl.cartoon.common.CanCopyModel;

public class PhotoInfoModel extends CanCopyModel {
    @SerializedName("img")
    public String imgUrl;
    @SerializedName("bitmap")
    public Bitmap bitmap;
    @SerializedName("subscript")
    public int subscript;
    @SerializedName("isEdit")
    public boolean isEdit = true;
}
