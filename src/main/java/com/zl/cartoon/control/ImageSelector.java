/*
 * Static helpers that let the user take a photo or pick an image and then receive it as a Bitmap.
 * start shows a two-choice list through ItemSelectorView and sends choice 0 to startCamera and
 * choice 1 to startPhoto. Both paths go through BridgeActivity, which gets one action that
 * launches the activity for a result and one that receives the returned Intent. The camera path
 * reads a bitmap from the result's "data" extra, and the gallery path opens the returned content
 * URI and decodes it at full size. calculateInSampleSize and getBitmap make a two-pass,
 * size-limited decode.
 */
package com.zl.cartoon.control;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.actions.Action3;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageSelector {
    /**
     * 获取适当的大小比例
     * @param options 操作类
     * @param reqWidth 临时的截取出来的bitmap的宽度
     * @param reqHeight 临时的截取出来的bitmap的高度
     * @return 适当的比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth
    , int reqHeight)
    {
        // For a 1920x1080 image and a 480x800 request, widthRatio is round(4.0) = 4 and
        // heightRatio is round(1.35) = 1, so the smaller value, 1, is returned; an image already
        // within the request also gives 1. BitmapFactory rounds inSampleSize down to a power of
        // two.
        int inSampleSize = 1;

        final int width = options.outWidth;
        final int height = options.outHeight;

        if (width > reqWidth || height > reqHeight)
        {
                // Calculate ratios of height and width to requested height and width
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            final int heightRatio = Math.round((float) height / (float) reqHeight);

                // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    private static Bitmap getBitmap(InputStream inputStream) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream,new Rect(), options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480,800);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The second pass decodes pixels at the computed sample size.
        return BitmapFactory.decodeStream(inputStream,new Rect(), options);
    }


    /**
     * 弹出图片选取框
     * @param callback 结果回调函数，参数为选取的图片 */
    public static void start(final Action1<Bitmap> callback) {

        List<String> items = new ArrayList<String>();
        items.add("拍照");
        items.add("从相册选择");
        ItemSelectorView.show("", items, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView dialog, Integer index, String data) {
                // Any index other than 0 or 1 does nothing.
                if(index == 0) {
                    startCamera(callback);
                }
                else if(index == 1) {
                    startPhoto(callback);
                }
            }
        });
    }

    public static void startCamera(final Action1<Bitmap> callback) {

        BridgeActivity.start(new Action1<Activity>() {
                                 @Override
                                 public void run(Activity activity) {
                                     // ACTION_IMAGE_CAPTURE with no output URI returns a small
                                     // bitmap in the "data" extra, which the result action reads.
                                     activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
                                 }
                             },
                new Action1<Intent>() {
                    @Override
                    public void run(Intent data) {
                        //处理返回的data,获取选择的图片
                        Bitmap bitmap = data.getParcelableExtra("data");
                        // The callback runs only when a bitmap came back.
                        if (bitmap != null && callback != null) {
                                callback.run(bitmap);
                        }
                    }
                });
    }

    public static void startPhoto(final Action1<Bitmap> callback) {
        BridgeActivity.start(new Action1<Activity>() {
                                 @Override
                                 public void run(Activity activity) {
                                     Intent intent = new Intent();
                                     intent.setType("image/*");
                                     intent.setAction(Intent.ACTION_GET_CONTENT);
                                     activity.startActivityForResult(intent, 1);
                                 }
                             },
                new Action1<Intent>() {
                    @Override
                    public void run(Intent data) {
                        //处理返回的data,获取选择的图片
                        Uri uri = data.getData();
                        ContentResolver contentResolver = BaseApplication.getApp().getContentResolver();
                        Bitmap bitmap;
                        try {
                            InputStream inputStream = contentResolver.openInputStream(uri);
                            // Decoded at full size with no sampling.
                            bitmap = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            if (callback != null) {
                                    callback.run(bitmap);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
