package com.zl.cartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Gallery and camera intents behind the web page's file chooser.
 */
public class ImageUtilTaking {

    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * The camera writes the photo to out.
     */
    public static void takePicture(Activity activity, Uri out, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Path of the picture a choosePicture/takePicture request returned: the picked Uri from
     * resultData, else the output Uri the request was made with. Null when there is none.
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent resultData) {
        Uri uri = null;
        if (resultData != null) {
            uri = resultData.getData();
        }
        if (uri == null && sourceIntent != null) {
            uri = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        return ContentUtil.getFilePathFromURI(context, uri);
    }
}
