/*
 * Shows a name in a text view beside an image view; TemplateImgItem_ViewBinding fills both fields
 * from the layout that getContentView returns. The class takes part in the template item contract
 * through getValue and setValue, and it holds a listener that callers can set and read back.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

public class TemplateImgItem extends BaseView implements ITemplateItemView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    private TemplateImgItemListener listener;

    public TemplateImgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateImgItemListener getListener() {
        return listener;
    }

    /**
     * Only the text label changes here; the image view keeps whatever the layout gives it.
     */
    public void setData(String name) {
        tvName.setText(name);
    }

    /**
     * Resizes the root view, not the image, by passing the value straight to
     * UIUtil.setLayoutHeight.
     */
    public void setHeight(int dpSize) {
        UIUtil.setLayoutHeight(rootView, dpSize);
    }

    public void setListener(TemplateImgItemListener listener) {
        this.listener = listener;
    }

    public interface TemplateImgItemListener {
        public void onTextChanged(TemplateImgItem view, String value);
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {

    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_image;
    }
}
