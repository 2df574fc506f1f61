/*
 * Dialog with finish, back and close buttons plus an ad container, built from dialog_base_finish.
 * initViews wires the three buttons, creates AdUtils, and hides the express container while
 * LoginManager reports auditing. setActiviyty loads an ad into that container, and onDismiss
 * destroys it. adUtils and mExpressContainer are set in initViews, so both methods depend on it
 * having run. Finish reports DIALOG_BUTTON_LEFT; back and close both call onDialogCancel and then
 * dismiss.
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

public abstract class AlertDialogBaseFinish extends BaseDialog implements View.OnClickListener {
    public static final int DIALOG_BUTTON_LEFT = 1;
    public static final int DIALOG_BUTTON_RIGHT = 2;
    public static final int DIALOG_BUTTON_BOTTOM = 0;

    private DialogListener listener;


    private View viewLine;
    private Button btn_finish;
    private Button btn_back;
    private ImageButton btn_cancel;

    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_BOTTOM = 1;
    private int mode = MODE_LEFT_RIGHT;
    Activity activity;
    private LinearLayout mExpressContainer;
    AdUtils adUtils;

    public interface DialogListener {
        /**
         * @return true 关闭对话框
         * @param button 按钮类型 DIALOG_BUTTON_XXXXX
         */
        boolean onClick(Dialog dialog, int button);

        void onDialogCancel();
    }

    public AlertDialogBaseFinish(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_finish, null);
        setContentView(rootView);
        btn_cancel= rootView.findViewById(R.id.btn_cancel);
        btn_finish= rootView.findViewById(R.id.btn_finish);
        btn_back= rootView.findViewById(R.id.btn_back);

        btn_finish.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        addOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogCancel();
                }
            }
        });
        mExpressContainer = rootView.findViewById(R.id.express_container);
        //展示广告信息流广告
        adUtils = new AdUtils();
        // The auditing flag is read once at setup; a later change does not update the container's
        // visibility.
        if (LoginManager.getInstance().getIsAuditing() ) {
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
            case R.id.btn_cancel:
                listener.onDialogCancel();
                dismiss();
                break;
            case R.id.btn_finish:
                if (listener.onClick(AlertDialogBaseFinish.this, DIALOG_BUTTON_LEFT)) {
                    dismiss();
                }
                break;
            case R.id.btn_back:
                // Back behaves the same as the close button.
                listener.onDialogCancel();
                dismiss();
                break;
            default:
                break;
        }
    }


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
    public void setActiviyty(Activity activity){
        this.activity = activity;
        // The ad is requested even when the container was hidden for auditing; only its visibility
        // differs.
        adUtils.initAd(activity,"YOUR_AD_CODE_ID",mExpressContainer, 250, 140);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the ad after the base dismiss handling, every time the dialog closes.
        adUtils.destroy();
    }
}
