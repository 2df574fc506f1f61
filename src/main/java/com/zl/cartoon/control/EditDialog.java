/*
 * Shows a dialog with a title, an optional message line and a text field, and hands the typed
 * string back through AccountingCheckListener. setContent fills the views, stores the listener and
 * swaps in a length watcher. The right button reports the text through onCheckStr, and the left
 * button dismisses and calls onCannel. getFloat and setEditStr read and write the same field. The
 * view fields are assigned by EditDialog_ViewBinding, so they stay null until that binding has
 * run.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.utils.StringUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseDialog;
import com.zl.cartoon.utils.NumberUtil;
import com.zl.cartoon.utils.ToastUtil;

public class EditDialog extends BaseDialog implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.view_edit_dialog;
    }

    /**
     * Reads the field's current text and passes it to NumberUtil.tryParse with 0f as the fallback
     * argument.
     */
    public float getFloat() {
        return NumberUtil.tryParse(editContant.getText().toString(), 0f);
    }

    @BindView(R.id.edit_contant)
    EditText editContant;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * May be null. Both button branches check it before calling, so a dialog with no listener
     * still dismisses normally.
     */
    private AccountingCheckListener listener;
    /**
     * Holds the watcher from the last setContent call so the next call can remove it before adding
     * a new one. Without this, each call would stack another watcher, and the limit toast would
     * show once per stacked watcher.
     */
    private TextWatcher watcher;

    public AccountingCheckListener getListener() {
        return listener;
    }

    public EditDialog(Context mContext) {
        super(mContext);
    }

    /**
     * Both buttons are routed here by the binding's debounced listeners. The branch is chosen by
     * view id.
     */
    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left: {
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                dismiss();
                if (listener != null) {
                    listener.onCannel();
                }
                break;
            }
            case R.id.btn_right: {
                // Empty input shows a toast and returns before dismiss, so the dialog stays open
                // and no callback fires.
                if (StringUtil.isEmpty(editContant.getText().toString())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onCheckStr(editContant.getText().toString());
                }
                break;
            }
        }
    }

    public void setContent(String title, String contant, String editString, String hintString, int inputType, AccountingCheckListener listener) {
        tvTitle.setText(title);
        this.listener = listener;
        // The message view is only ever set and made visible here, never hidden. A later call with
        // an empty message leaves the earlier text showing.
        if (!StringUtil.isEmpty(contant)) {
            tvContent.setText(contant);
            tvContent.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(editString)) {
            editContant.setText(editString);
        } else {
            editContant.setText("");
        }
        editContant.setInputType(inputType);
        editContant.setHint(hintString);
        // Replaces every filter on the field with a single 15-character cap.
        editContant.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        // Detaches the watcher installed by the previous setContent call before the new one is
        // assigned to the field below.
        editContant.removeTextChangedListener(watcher);
        editContant.addTextChangedListener(watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fires when the text reaches exactly the 15-character cap set by the filter
                // above.
                if (charSequence.toString().length() == 15) {
                    ToastUtil.show("最多输入15个字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void setListener(AccountingCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores empty input and the string "0", so the field keeps its current text in those cases.
     * Otherwise the cursor moves to the end; for "12.5" it lands at index 4.
     */
    public void setEditStr(String editStr) {
        if ((!StringUtil.isEmpty(editStr) && !editStr.equals("0"))) {
            editContant.setText(editStr);
            editContant.setSelection(editStr.length());
        }
    }

    public interface AccountingCheckListener {
        void onCannel();

        void onCheckStr(String editStr);
    }

}
