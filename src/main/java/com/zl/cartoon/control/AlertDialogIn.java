/*
 * Dialog over AlertDialogBaseIn that returns R.layout.dialog_alert from getContentView and
 * declares tvContent for Butter Knife binding; initViews just runs the base version.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.cartoon.R;

/**
 * AlertDialog的默认样式的实现
 *
 *
 */
public class AlertDialogIn extends AlertDialogBaseIn {
    @BindView(R.id.tv_content)
    TextView tvContent;

    public AlertDialogIn(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_alert;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }
}
