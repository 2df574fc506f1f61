/*
 * Shows the view_waiting layout through BaseView. It adds no behaviour of its own, and initViews
 * only defers to the base class.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

/** 菊花 */
public class WaitingView extends BaseView {

    public WaitingView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected void initViews() {

        super.initViews();
    }

    @Override
    protected int getContentView() {

        return R.layout.view_waiting;
    }
}
