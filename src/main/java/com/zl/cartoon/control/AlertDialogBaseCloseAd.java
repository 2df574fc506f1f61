/*
 * Dialog with a pay button and a close image button, built from dialog_base_close_ad_show. A pay
 * tap reports DIALOG_BUTTON_LEFT to the listener, and the dialog closes only if the listener
 * returns true. A close tap always calls onDialogCancel and then dismisses, and a system cancel
 * also goes to onDialogCancel. Unlike AlertDialogBase, no subclass body layout is inflated into
 * this frame.
 */
package com.zl.cartoon.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseDialog;

public abstract class AlertDialogBaseCloseAd extends BaseDialog implements View.OnClickListener {
    public static final int DIALOG_BUTTON_LEFT = 1;
    public static final int DIALOG_BUTTON_RIGHT = 2;
    public static final int DIALOG_BUTTON_BOTTOM = 0;

    private DialogListener listener;

    private View viewLine;
    private Button btn_pay;
    private ImageButton btn_cancel;

    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_BOTTOM = 1;
    private int mode = MODE_LEFT_RIGHT;

    public interface DialogListener {
        /**
         * @return true 关闭对话框
         * @param button 按钮类型 DIALOG_BUTTON_XXXXX
         */
        boolean onClick(Dialog dialog, int button);

        void onDialogCancel();
    }

    public AlertDialogBaseCloseAd(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_close_ad_show, null);
        setContentView(rootView);
        btn_cancel= rootView.findViewById(R.id.btn_cancel);
        btn_pay= rootView.findViewById(R.id.btn_pay);

        btn_pay.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        addOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogCancel();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // With no listener set, either button just closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }

        switch (v.getId()) {
            case R.id.btn_cancel:
                // onDialogCancel is called here directly because dismiss() does not fire the
                // cancel listener, so the callback runs once per close tap.
                listener.onDialogCancel();
                dismiss();
                break;
            case R.id.btn_pay:
                // The pay button reports the left-button code, and the listener's return value
                // decides whether the dialog closes.
                if (listener.onClick(AlertDialogBaseCloseAd.this, DIALOG_BUTTON_LEFT)) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

}
