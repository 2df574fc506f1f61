/*
 * BaseView that names R.layout.view_drop_down as its content and shows text through tvContent;
 * setText throws NullPointerException if tvContent has not been bound yet.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

public class DropDownView extends BaseView {
    @BindView(R.id.tv_content)
    TextView tvContent;

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_drop_down;
    }

    public void setText(String text) {
        tvContent.setText(text);
    }
}
