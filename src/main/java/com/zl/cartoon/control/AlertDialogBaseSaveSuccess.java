/*
 * Abstract result dialog with a close button and btn_draw_again, which also hosts an express
 * container filled through AdUtils. initViews inflates the layout, wires both buttons and a cancel
 * hook, and creates the AdUtils instance. It hides the container while LoginManager reports
 * auditing. setActiviyty must come after initViews, because it hands the activity and container to
 * adUtils.initAd, and onDismiss calls adUtils.destroy. btn_draw_again sends DIALOG_BUTTON_LEFT and
 * closes only when the listener returns true; the close button reports onDialogCancel and then
 * dismisses.
 */
package com.zl.cartoon.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseDialog;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.utils.AdUtils;

/**
 * Dialog基类，这里放只有公用的逻辑代码
 *
 */
public abstract class AlertDialogBaseSaveSuccess extends BaseDialog implements View.OnClickListener {

    public static final int DIALOG_BUTTON_BOTTOM = 0;
    public static final int DIALOG_BUTTON_LEFT = 1;
    public static final int DIALOG_BUTTON_RIGHT = 2;

    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_BOTTOM = 1;

    private int mode = MODE_LEFT_RIGHT;

    public AlertDialogBaseSaveSuccess(Context context) {
        super(context);
    }

    private ImageButton btn_cancel;
    private Button btn_draw_again;
    private View viewLine;
    private LinearLayout mExpressContainer;
    Activity activity;
    AdUtils adUtils;

    @Override
    protected void initViews() {
        super.initViews();

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_save_success_show, null);
        setContentView(rootView);

        btn_cancel = rootView.findViewById(R.id.btn_cancel);
        btn_draw_again = rootView.findViewById(R.id.btn_draw_again);


        btn_draw_again.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        addOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onDialogCancel();
                }

            }
        });


        mExpressContainer = rootView.findViewById(R.id.express_container);
        adUtils = new AdUtils();
        // GONE takes the container out of layout, so no blank space is left while auditing;
        // setActiviyty still runs initAd either way.
        if (LoginManager.getInstance().getIsAuditing()) {
            mExpressContainer.setVisibility(View.GONE);
        } else {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_draw_again:
                if (listener.onClick(this, DIALOG_BUTTON_LEFT)) {
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                listener.onDialogCancel();
                dismiss();
                break;

        }
    }

    /**
     * adUtils is only assigned in initViews, so this needs initViews to have run first.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        adUtils.destroy();
    }

    /**
     * Each call runs initAd again on the same AdUtils, with mExpressContainer as the target.
     */
    public void setActiviyty(Activity activity) {
        this.activity = activity;
        //开始初始化模板广告
        adUtils.initAd(activity, "YOUR_AD_SLOT_ID", mExpressContainer, 250.0F, 140.0F);
    }

    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        boolean onClick(Dialog dialog, int which);

        void onDialogCancel();
    }
}
