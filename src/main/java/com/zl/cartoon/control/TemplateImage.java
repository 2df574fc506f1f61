/*
 * Shows a titled image slot that starts with a camera placeholder and switches to a loaded picture
 * when given a value. initViews sets the placeholder, scaled to fit inside. setValue with a
 * non-null value changes to xy scaling and loads the value's text as a URL, and setImage swaps in
 * a bitmap directly. getValue always returns null.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

public class TemplateImage extends BaseView implements ITemplateItemView {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_pic)
    GoodsImageView ivPic;

    private ImageSelectorViewListener listener;
    /**
     * Called with the image view from setTitle, so it must be set before setTitle for that call to
     * reach it.
     */
    private OnItemChildViewClickListener mOnItemChildViewClickListener;

    public TemplateImage(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_img;
    }

    public ImageSelectorViewListener getListener() {
        return listener;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();

        ivPic.setScaleTypeInside();
        // Decoded from a mipmap resource and shown until setValue or setImage replaces it.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.camera);
        ivPic.setBitmap(bm);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Does not call super, so only the image view changes state; the item itself keeps its own
        // enabled flag.
        ivPic.setEnabled(isEnabled);
    }

    public void setImage(Bitmap bitmap) {
        ivPic.setBitmap(bitmap);
    }

    public void setListener(ImageSelectorViewListener listener) {
        this.listener = listener;
    }

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener onItemChildClickListener) {
        mOnItemChildViewClickListener = onItemChildClickListener;
    }

    public void setScaleTypexy() {
        ivPic.setScaleTypexy();
    }

    public void setTitle(String title) {
        tvName.setText(title);
        if (mOnItemChildViewClickListener != null) {
            // Fires on every setTitle call, not only the first.
            mOnItemChildViewClickListener.onItemChildeViewClick(ivPic);
        }
    }

    @Override
    public void setValue(Object value) {
        // A null value leaves the current image and scaling untouched.
        if (value != null) {
            ivPic.setScaleTypexy();
            ivPic.setUrl(value.toString());
        }
    }

    public interface OnItemChildViewClickListener {
        void onItemChildeViewClick(View view);
    }

    public interface ImageSelectorViewListener {
        void onSelectedImage(Object value);
    }
}
