/*
 * Abstract dialog with a close button and two action buttons whose clicks and cancels go to one
 * listener set through setListener. initViews inflates the layout, makes it the content view,
 * routes all three buttons to onClick and adds a cancel hook. btn_show_ad maps to
 * DIALOG_BUTTON_LEFT and btn_share to DIALOG_BUTTON_RIGHT, and for both the dialog closes only
 * when the listener's onClick returns true. The close button reports onDialogCancel and then
 * dismisses. With no listener set, any click simply dismisses.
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

/**
 * Dialog基类，这里放只有公用的逻辑代码
 *
 *
 */
public abstract class AlertDialogBaseSavePhoto extends BaseDialog implements View.OnClickListener {

    public static final int DIALOG_BUTTON_BOTTOM = 0;
    public static final int DIALOG_BUTTON_LEFT = 1;
    public static final int DIALOG_BUTTON_RIGHT = 2;

    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_BOTTOM = 1;

    private int mode = MODE_LEFT_RIGHT;

    public AlertDialogBaseSavePhoto(Context context) {
        super(context);
    }

    private ImageButton btn_cancel;
    private Button btn_share;
    private Button btn_show_ad;
    private View viewLine;

    @Override
    protected void initViews() {
        super.initViews();

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_save_photo_show, null);
        setContentView(rootView);

        btn_cancel = rootView.findViewById(R.id.btn_cancel);
        btn_show_ad = rootView.findViewById(R.id.btn_show_ad);
        btn_share = rootView.findViewById(R.id.btn_share);


        btn_show_ad.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // Runs only on a real cancel, such as the back key; the close button's dismiss skips it,
        // so the listener hears onDialogCancel once either way.
        addOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onDialogCancel();
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_show_ad:
                if (listener.onClick(this, DIALOG_BUTTON_LEFT)) {
                    dismiss();
                }
                break;
            case R.id.btn_share:
                if (listener.onClick(this, DIALOG_BUTTON_RIGHT)) {
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                listener.onDialogCancel();
                dismiss();
                break;

        }
    }


    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * onClick receives this dialog and one of the DIALOG_BUTTON codes, and returns whether the
     * dialog should close.
     */
    public interface DialogListener {
        boolean onClick(Dialog dialog, int which);

        void onDialogCancel();
    }
}
