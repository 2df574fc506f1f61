/*
 * Concrete alert dialog that supplies dialog_alert as the body inside AlertDialogBase's frame and
 * sets its text. setContent hides the body container for null or empty text and shows it
 * otherwise.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.cartoon.R;

public class AlertDialog extends AlertDialogBase {
    @BindView(R.id.tv_content)
    TextView tvContent;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_alert;
    }

    public void setContent(String content) {
        // Empty content also clears the text, so an earlier message does not stay behind in the
        // hidden view.
        if (TextUtils.isEmpty(content)) {
            tvContent.setText("");
            setContentVisibility(false);
        } else {
            tvContent.setText(content);
            setContentVisibility(true);
        }

    }
}
