/*
 * Static helpers that encode bitmaps as JPEG bytes, rotate bitmaps and load image URLs into
 * ImageViews through Glide. Each loader follows one pattern: a null or empty url shows a fixed
 * default mipmap at once. Otherwise it builds RequestOptions with a scale mode, an error image,
 * disk caching turned off and sometimes a placeholder or a transform. It then loads through Glide
 * bound to the application context from BaseApplication. The loaders differ only in scale mode,
 * placeholder, default image and transformation.
 */
package com.zl.cartoon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renrimex.BaseApplication;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;

import java.io.ByteArrayOutputStream;

/**
 * imageview加载图片
 * <p>
 * 提供联网加载图片等功能
 */

public class ImageViewUtil {

    /**
     * 将bitmap转换成byte数组
     * 该格式的byte数组用于http上传,节约流量
     */
    public static byte[] getBmpData(Bitmap bm, int rateOfCompression) {
        // Quality is clamped to 10..100; for example, 150 becomes 100 and 0 becomes 10.
        if (rateOfCompression > 100) {
            rateOfCompression = 100;
        }
        if (rateOfCompression < 10) {
            rateOfCompression = 10;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is JPEG-encoded into the in-memory stream, whose bytes are returned.
        bm.compress(Bitmap.CompressFormat.JPEG, rateOfCompression, baos); //压缩图片
        byte[] body = baos.toByteArray();
        LogUtil.d("UPLOAD", "====upload size:" + body.length);
        return body;
    }

    /**
     * glide 缩放大小
     */
    private static Integer scaleToSize = null;

    public static Integer getScaleToSize() {
        // The pixel size of 90dp is computed on the first call and reused after that by every
        // later call.
        if (scaleToSize == null) {
            scaleToSize = UIUtil.dp2px(90);
        }
        return scaleToSize;
    }

    /**
     * 旋转bitmap
     */
    public static Bitmap rotateBitmap(Bitmap icon, float rotation) {
        //根据原始资源和长宽生成一个旋转后的位图资源
        Matrix matrix = new Matrix();
        // createBitmap with this matrix sizes the result to the rotated bounds, so a 200x100
        // bitmap rotated 90 degrees comes out 100x200.
        matrix.setRotate(rotation);
        return Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
    }

    /**
     * 根据资源id旋转bitmap
     */
    public static Bitmap rotateBitmap(int bmpResource, float rotation) {
        // The resource must resolve to a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap icon = ((BitmapDrawable) ContextCompat.getDrawable(BaseApplication.getApp(), bmpResource)).getBitmap();
        return rotateBitmap(icon, rotation);
    }

    /**
     * glide加载网络图片
     * fitCenter() 或者 centerInside()  图片边较上下会有余量,图片会被缩小，显示的图片是全的
     */
    public static void setScaleUrlGlide(final ImageView imageView, String url, int imgResId) {
        // Unlike the overload below, the placeholder is the caller's imgResId.
        if (imageView == null || TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.img_defaul_bg1);

        } else {
            // fitCenter scales the whole image to fit inside the view. DiskCacheStrategy.NONE
            // means only Glide's memory cache can avoid a new network fetch.
            RequestOptions requestOptions = new RequestOptions().fitCenter()
                    .placeholder(imgResId)
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);// 不缓存到硬盘

            // Because Glide is bound to the application context, the request is not tied to an
            // Activity's lifecycle and is not cancelled when that screen ends.
            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }


    /**
     * glide加载网络图片
     * fitCenter() 或者 centerInside()  图片边较上下会有余量,图片会被缩小，显示的图片是全的
     */
    public static void setScaleUrlGlide(final ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.img_defaul_bg1);

        } else {
            // Same as the overload above except that the placeholder is fixed to ic_launcher.
            RequestOptions requestOptions = new RequestOptions()
                    .fitCenter()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE); // 不缓存到硬盘

            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * glide加载网络图片,不显示占位图
     * fitCenter() 图片会被缩小，显示的图片是全的
     */
    public static void setScaleUrlGlideNoPlaceholder(final ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.img_defaul_bg1);

        } else {
            // Only an error image is configured here; no placeholder is set while loading.
            RequestOptions requestOptions = new RequestOptions()
                    .fitCenter()
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE); // 不缓存到硬盘

            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * glide中心裁剪,图片会被填充满ImageView
     */
    public static void setScaleFXGlide(final ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.img_defaul_bg1);

        } else {
            // centerCrop scales the image to cover the view and crops whatever overflows.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE); // 不缓存到硬盘

            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * glide中心裁剪,图片会被填充满ImageView  Header专用
     */
    public static void setScaleUrlGlideHeader(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            // The header variant uses img_defaul_bg as its default instead of img_defaul_bg1.
            imageView.setImageResource(R.mipmap.img_defaul_bg);

        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.img_defaul_bg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE); // 不缓存到硬盘

            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 加载圆角图形
     *
     */
    public static void setCircularGlideRound(ImageView imageView, String url, float radius) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.img_defaul_bg1);

        } else {
            // 是将图片缩放到固定尺寸 override
            RequestOptions cornerOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) UIUtil.dp2px(radius)))
                    .override(300, 300);
            // loading2 is shown as the placeholder while the request runs; cornerOptions is merged
            // into these options.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.loading2)
                    .apply(cornerOptions)
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE); // 不缓存到硬盘

            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * glide中心裁剪,图片会被填充满ImageView,加载圆角图形
     */
    public static void setScaleUrlGlideRound(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.img_defaul_bg1);

        } else {
            // In Glide 4 a later transform call replaces the centerCrop transformation set before
            // it, so the final bitmap shape comes from GlideRoundTransform.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不缓存到硬盘
                    .transform(new GlideRoundTransform());

            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * glide旋转加载网络图片,图片完整显示
     */
    public static void setScaleUrlGlideRotate(Context context, final ImageView imageView, String url, float rotateDegree) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.img_defaul_bg1);

        } else {
            // RotateTransformation receives the caller's context, while the request itself uses
            // the application context; this transform likewise replaces the fitCenter set just
            // before it.
            RequestOptions requestOptions = new RequestOptions()
                    .fitCenter()
                    .transform(new RotateTransformation(context, rotateDegree))
                    .error(R.mipmap.img_defaul_bg1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE); // 不缓存到硬盘

            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * glide中心裁剪,图片会被填充满ImageView,加载圆角图形  Head专用
     */
    public static void setScaleUrlGlideRoundHead(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            // The head variant falls back to img_defaul_bg for both the empty url and error cases.
            imageView.setImageResource(R.mipmap.img_defaul_bg);

        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.img_defaul_bg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不缓存到硬盘
                    .transform(new GlideRoundTransform());

            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);

        }
    }

    /**
     * glide中心裁剪,图片会被填充满ImageView,加载圆角图形  Round专用
     */
    public static void setScaleUrlRound(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            // The round variant uses icon_default_head for both the empty url and error cases, and
            // ic_launcher as the placeholder.
            imageView.setImageResource(R.mipmap.icon_default_head);

        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.icon_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不缓存到硬盘
                    .transform(new GlideRoundTransform());

            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * glide加载带圆形边框的图片(目前用于头像)
     *
     * @param imageView
     * @param url
     * @param borderWidth 边框宽度
     * @param color 边框颜色
     */
    public static void setScaleUrlGlideRoundCircle(ImageView imageView, String url, int borderWidth, int color) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.img_defaul_bg);

        } else {
            // borderWidth and color are passed unchanged to GlideCircleWithBorder together with
            // the application context.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.img_defaul_bg)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideCircleWithBorder(BaseApplication.getApp().getApplicationContext(), borderWidth, color));

            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);

        }
    }

    /**
     * glide加载带圆形边框的图片(目前用于头像)
     */
    public static void setScaleUrlGlideRoundCircle(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.img_defaul_bg);

        } else {
            // Equivalent to the four-argument overload called with borderWidth 3 and Color.WHITE.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.img_defaul_bg)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideCircleWithBorder(BaseApplication.getApp().getApplicationContext(), 3, Color.WHITE));

            Glide.with(BaseApplication.getApp().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);

        }
    }

}
