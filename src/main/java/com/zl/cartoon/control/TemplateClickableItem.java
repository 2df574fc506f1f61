/*
 * Shows a row with an optional icon, a text and an optional arrow, all styled in one call to
 * setProperty. The row holds no value: getValue always returns null and setValue ignores its
 * argument.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

public class TemplateClickableItem extends BaseView implements ITemplateItemView {

    @BindView(R.id.view_container)
    View viewContainer;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    public TemplateClickableItem(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_clickable;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {
    }

    public void setPadding(int padding) {
        // Sets left and right padding only; top and bottom become 0.
        viewContainer.setPadding(padding, 0, padding, 0);
    }

    public void setProperty(Integer icon, String content, boolean clickable, boolean arrow) {
        // A null icon hides the image view; otherwise the resource id is shown.
        if (icon == null) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(icon);
        }

        tvContent.setText(content);

        // Clickable rows get a drawable background; other rows get plain white.
        if (clickable) {
            viewContainer.setBackgroundResource(R.drawable.clickable_view_white_bg);
        } else {
            viewContainer.setBackgroundResource(R.color.white);
        }

        ivArrow.setVisibility(arrow ? View.VISIBLE : View.GONE);
    }
}
