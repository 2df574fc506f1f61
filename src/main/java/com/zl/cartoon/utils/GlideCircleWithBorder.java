/*
 * A Glide BitmapTransformation that crops to a circle and then strokes a ring onto that same
 * bitmap. equals, hashCode and updateDiskCacheKey all use the border width in pixels and the
 * colour. As a result, Glide's memory and disk caches keep results with different borders apart,
 * while equal settings share cached bitmaps.
 */
package com.zl.cartoon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: circle crop with a ring of borderWidth dp in borderColor on its edge.
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    private static final String ID = "com.zl.cartoon.utils.GlideCircleWithBorder";
    /**
     * The fixed class-name bytes are written first into the disk-cache key, so this
     * transformation's key differs from other transformations'.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float borderWidth;
    private final int borderColor;

    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        // Stored in pixels: 2 dp at density 3 gives 6 px. Equality uses this pixel value, so the
        // same dp on screens of different density yields different cache keys.
        this.borderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // A width of zero or less skips drawing and returns the plain circle.
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float size = circle.getWidth();
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the ring inside the bitmap. With size 100 and width 6, the radius is 47 and the
            // ring spans 44 to 50.
            new Canvas(circle).drawCircle(size / 2, size / 2, size / 2 - borderWidth / 2, paint);
        }
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleWithBorder)) {
            return false;
        }
        GlideCircleWithBorder other = (GlideCircleWithBorder) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + Float.floatToIntBits(borderWidth)) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: the 4-byte float width followed by the 4-byte int colour.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor).array());
    }
}
