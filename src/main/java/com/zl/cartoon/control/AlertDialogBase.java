/*
 * Shared frame for dialogs with a title, a body and one or two buttons. initViews inflates
 * dialog_base, finds the title, content container, two buttons and divider, and inflates the
 * subclass's getContentView() layout into the container. Button taps go to a DialogListener, and
 * its boolean return decides whether the dialog closes. A system cancel calls onDialogCancel.
 * setSingleMode and setLeftRightMode switch the visible buttons and the stored mode, which changes
 * the code reported for the right button.
 */
package com.zl.cartoon.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseDialog;

public abstract class AlertDialogBase extends BaseDialog implements View.OnClickListener {
    /**
     * Codes passed to DialogListener.onClick to say which button was tapped.
     */
    public static final int DIALOG_BUTTON_LEFT = 1;
    public static final int DIALOG_BUTTON_RIGHT = 2;
    public static final int DIALOG_BUTTON_BOTTOM = 0;

    private DialogListener listener;

    private TextView tvTitle;
    private FrameLayout flContentContainer;
    private Button btnLeft;
    private View viewLine;
    private Button btnRight;

    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_BOTTOM = 1;
    /**
     * Decides the code reported for btnRight: DIALOG_BUTTON_RIGHT in left-right mode,
     * DIALOG_BUTTON_BOTTOM in single mode.
     */
    private int mode = MODE_LEFT_RIGHT;

    public interface DialogListener {
        /**
         *
         * @return true 关闭对话框
         * @param button 按钮类型 DIALOG_BUTTON_XXXXX
         */
        boolean onClick(Dialog dialog, int button);
        /**
         * Runs only on cancel, not when a button tap leads to dismiss().
         */
        void onDialogCancel();
    }

    public AlertDialogBase(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // rootView is the field inherited from BaseDialog.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base, null);
        setContentView(rootView);

        tvTitle = rootView.findViewById(R.id.tv_title);
        flContentContainer = rootView.findViewById(R.id.fl_content_container);
        btnLeft = rootView.findViewById(R.id.btn_left);
        viewLine = rootView.findViewById(R.id.view_line);
        btnRight = rootView.findViewById(R.id.btn_right);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        // The subclass body is inflated with the application context, not the dialog's own
        // context.
        flContentContainer.addView(View.inflate(UIUtil.getAppContext(), getContentView(), null));

        // Android fires cancel listeners only on cancel(), so dismissals after button taps never
        // reach onDialogCancel.
        addOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null){
                    listener.onDialogCancel();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // With no listener set, any button just closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }

        switch (v.getId()) {
            case R.id.btn_left:
                if(listener.onClick(AlertDialogBase.this, DIALOG_BUTTON_LEFT)) {
                    dismiss();
                }
                break;
            case R.id.btn_right:
                // After setSingleMode("OK") a right-button tap reports DIALOG_BUTTON_BOTTOM (0);
                // after setLeftRightMode it reports DIALOG_BUTTON_RIGHT (2).
                if (listener.onClick(AlertDialogBase.this, mode == MODE_LEFT_RIGHT ? DIALOG_BUTTON_RIGHT : DIALOG_BUTTON_BOTTOM)) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single mode hides the left button and the divider and gives the right button the
     * bottom-button background; left-right mode shows both with their own backgrounds.
     */
    private void showButtonMode(int mode) {
        this.mode = mode;
        if(mode==MODE_LEFT_RIGHT){
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            btnLeft.setBackgroundResource(R.drawable.dialog_left_btn_bg);
            btnRight.setBackgroundResource(R.drawable.dialog_right_btn_bg);
        }else {
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            btnRight.setBackgroundResource(R.drawable.dialog_bottom_btn_bg);
        }
    }

    protected void setContentVisibility(boolean show) {
        flContentContainer.setVisibility(show? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setSingleMode(String text) {
        showButtonMode(MODE_BOTTOM);
        // A null or empty label falls back to "确定".
        if (TextUtils.isEmpty(text)) {
            text = "确定";
        }

        btnRight.setText(text);
    }

    /**
     * Missing labels fall back to "取消" on the left and "确定" on the right.
     */
    public void setLeftRightMode(String left, String right) {
        showButtonMode(MODE_LEFT_RIGHT);
        if (TextUtils.isEmpty(left))
            left = "取消";
        btnLeft.setText(left);
        if (TextUtils.isEmpty(right))
            right = "确定";
        btnRight.setText(right);
    }
}
