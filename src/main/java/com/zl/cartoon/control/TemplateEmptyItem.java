/*
 * Acts as a full-width spacer with the default background; its height comes from the group_spacing
 * dimension unless setHeight changes it.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

public class TemplateEmptyItem extends BaseView {
    public TemplateEmptyItem(Context context, AttributeSet attr) {
        super(context, attr);

        // Read in dp, then converted to pixels for the layout params.
        float emptyHeight = UIUtil.getDimenDp(R.dimen.group_spacing);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dp2px(emptyHeight));

        this.setBackgroundResource(R.color.default_bg);
        this.setLayoutParams(params);
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    /**
     * Takes dp, like the spacing used in the constructor.
     */
    public void setHeight(float dp) {
        UIUtil.setLayoutHeight(this, dp);
    }
}
