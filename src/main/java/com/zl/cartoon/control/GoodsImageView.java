/*
 * Shows an image tile that loads a URL into its inner ImageView through ImageViewUtil and skips
 * the load when the URL equals the last one. Caller click listeners go on the container itself.
 * updateClickListener sets what the inner image responds to, based on the two enable flags and
 * whether caller listeners are set. A long press on the image opens ImageViewer with the current
 * URL.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.utils.ImageViewUtil;

public class GoodsImageView extends BaseView implements View.OnClickListener,View.OnLongClickListener {

    @Override
    protected int getContentView() {
        return R.layout.view_goods_image;
    }

    @BindView(R.id.view_container)
    View viewContainer;
    @BindView(R.id.img_view)
    ImageView imgGoods;

    /**
     * Last URL requested by setUrl, setCircleUrl or setCircleUrlRound; it starts null, so the
     * first call always loads.
     */
    private String url;

    private boolean enableShowBigImg = false;
    private boolean enableOnLongClickShowBigImg = false;

    private View.OnClickListener onClickListener = null;
    private View.OnLongClickListener onLongClickListener = null;

    public GoodsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The branches are exclusive and checked in order. With enableShowBigImg on and no caller
     * click listener, the image gets this view's onClick, and the long-press branch is then
     * skipped even if it is enabled. Only the last branch clears clickability, and it touches just
     * the click listener.
     */
    private void updateClickListener() {
        if(imgGoods != null) {
            if(onClickListener == null && enableShowBigImg) {
                imgGoods.setOnClickListener(this);
            } else if(onLongClickListener == null && enableOnLongClickShowBigImg){
                imgGoods.setOnLongClickListener(this);
            }else{
                imgGoods.setOnClickListener(null);
                imgGoods.setClickable(false);
                imgGoods.setFocusableInTouchMode(false);
            }
        }else{
            // When the field is still null, this only looks the view up and applies no listeners;
            // a later call does that.
            imgGoods = findViewById(R.id.img_view);
        }
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Resets the click flag before applying listeners, so a value set before initViews runs
        // does not carry over.
        enableShowBigImg = false;
        updateClickListener();
    }

    public void setBackground(int resId){
        imgGoods.setBackgroundResource(resId);
    }

    public void setCircleUrl(String image) {
        // All three loaders share url. For example, setUrl("a") followed by setCircleUrlRound("a")
        // returns here and keeps the first rendering.
        if (url != null && url.equals(image)) {
            return;
        }
        url = image;
        ImageViewUtil.setScaleUrlGlide(imgGoods, url);
    }

    public void setCircleUrlRound(String image) {
        if (url != null && url.equals(image)) {
            return;
        }
        url = image;
        ImageViewUtil.setScaleUrlRound(imgGoods, url);
    }

    public void setBitmap(Bitmap image) {
        imgGoods.setImageBitmap(image);
    }
    public void setScaleTypexy(){
        imgGoods.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setScaleTypeInside(){
        imgGoods.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    public void setEnableShowBigImg(final boolean value) {
        enableShowBigImg = value;
        updateClickListener();
    }

    public void setEnableOnLongClickShowBigImg(final boolean value) {
        enableOnLongClickShowBigImg = value;
        updateClickListener();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setOnClickListener(final View.OnClickListener l) {
        this.onClickListener = l;
        // The listener goes on this container. updateClickListener then runs with onClickListener
        // set, so the first branch no longer applies to the inner image.
        super.setOnClickListener(l);
        updateClickListener();
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // The listener goes on this container, as setOnClickListener does. It also decides
        // whether imgGoods gets the built-in long-press viewer.
        this.onLongClickListener = l;
        super.setOnLongClickListener(l);
        updateClickListener();
    }

    public void setSize(float size) {
        // Sets both the container and the image to size×size, then invalidates so the new size is
        // redrawn.
        UIUtil.setLayoutSize(viewContainer, size, size);
        UIUtil.setLayoutSize(imgGoods, size, size);
        invalidate();
    }

    public void setUrl(String url) {
        if (this.url != null && this.url.equals(url)) {
            return;
        }
        this.url = url;
        ImageViewUtil.setScaleUrlGlide(imgGoods, url);
    }

    @Override
    public boolean onLongClick(View v) {

        // With a null or empty URL no viewer opens, but the method still returns true, so the long
        // press counts as handled.
        if(!TextUtils.isEmpty(url)) {
            ImageViewer.show(url);
        }
        return true;
    }
}
