/*
 * Shows an AlertDialogBase whose body is a single EditText that callers set up before showing.
 * Callers can set the input type and hint, restrict the allowed characters, cap the length and
 * prefill the text. They read the result back with getContent. show opens the dialog and then
 * posts a task to rootView that focuses the field and raises the keyboard.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import butterknife.BindView;

import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;

public class EditTextDialog extends AlertDialogBase {

    @Override
    protected int getContentView() {
        return R.layout.dialog_edit_text;
    }

    @BindView(R.id.edt_content)
    EditText edtContent;

    public EditTextDialog(Context mContext) {
        super(mContext);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    public String getContent() {
        return edtContent.getText().toString();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        setContentVisibility(true);

    }

    public void setContent(String string) {
        edtContent.setText(string);
        // Places the cursor at the trimmed length, not the raw length. For "ab  " it lands at 2,
        // before the trailing spaces. For " ab" it lands at 2, between 'a' and 'b'.
        edtContent.setSelection(edtContent.getText().toString().trim().length());
    }

    public void setDigits(String string) {
        // An empty or null string leaves the current key listener in place.
        if (!StringUtil.isEmpty(string)) {
            edtContent.setKeyListener(DigitsKeyListener.getInstance(string));
        }
    }

    public void setEtCoustomLength(int maxLength) {
        // A zero or negative length is ignored. A positive one replaces every filter on the field
        // with a single length cap.
        if (maxLength > 0) {
            edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setProperty(int inputType, String hint) {
        edtContent.setInputType(inputType);
        edtContent.setHint(hint);
    }

    @Override
    public void show() {
        super.show();
        // Posting defers focus and keyboard until after the current UI message, when show() has
        // returned.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                edtContent.requestFocus();
                UIUtil.showKeyboard(edtContent);
            }
        });
    }
}
