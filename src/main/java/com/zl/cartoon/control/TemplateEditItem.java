/*
 * Shows a labeled field whose value appears either in an editable EditText or in a read-only
 * TextView, and setEditable toggles between them. setValue writes the same text to both, so
 * switching modes keeps the value shown, while getValue reads only the EditText. Edits in the
 * EditText, including those made by setValue, reach the listener as the full text. setType shows
 * or hides an extra money label.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.utils.NumberUtil;

public class TemplateEditItem extends BaseView implements ITemplateItemView {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.edt_content)
    EditText edtContent;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * May be null; only changes made after it is set are reported.
     */
    private TemplateEditItemListener listener;

    public TemplateEditItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_edit;
    }

    public TemplateEditItemListener getListener() {
        return listener;
    }

    @Override
    public Object getValue() {
        // Returns the EditText's text even while the read-only view is showing.
        return edtContent.getText().toString();
    }

    @Override
    protected void initViews() {
        super.initViews();

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the whole text along with this item so that one listener can tell several
                // items apart.
                if (listener != null) listener.onTextChanged(TemplateEditItem.this, s.toString());
            }
        });
    }

    public void setEdit() {
        NumberUtil.setPricePoint(edtContent);
    }

    public void setEditable(boolean isEditable) {
        if (isEditable) {
            edtContent.setVisibility(VISIBLE);
            tvContent.setVisibility(GONE);
        } else {
            edtContent.setVisibility(GONE);
            tvContent.setVisibility(VISIBLE);
        }
    }

    public void setHeight(int dp) {
        // Changes the height of the root view, not just the field.
        UIUtil.setLayoutHeight(rootView, dp);
    }

    /**
     * 设置输入框
     */
    public void setInputType(int inputType) {
        edtContent.setInputType(inputType);
        // Only the exact flag value matches; for example, TYPE_CLASS_NUMBER |
        // TYPE_NUMBER_FLAG_DECIMAL fails this test and keeps the key listener that the input type
        // gives.
        if (inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL) {
            // Limits input to digits and one decimal point, with no sign.
            edtContent.setKeyListener(new DigitsKeyListener(false, true));
        }
    }

    public void setListener(TemplateEditItemListener listener) {
        this.listener = listener;
    }

    public void setProperty(String title, String hint) {
        tvName.setText(title);
        edtContent.setHint(hint);
        // Both views get the hint, so an empty value shows it in either mode.
        tvContent.setHint(hint);
    }

    //设置展示数据样式，默认0   1样式  元
    public void setType(int type) {
        // Only 1 shows the money label; 0 and any other value hide it.
        if (type == 1) {
            tvMoney.setVisibility(VISIBLE);
        } else {
            tvMoney.setVisibility(GONE);
        }
    }

    @Override
    public void setValue(Object value) {
        // value must not be null, since toString is called on it.
        edtContent.setText(value.toString());
        tvContent.setText(value.toString());
    }

    public void setValueGravity(int gravity) {
        edtContent.setGravity(gravity);
        tvContent.setGravity(gravity);
    }

    public interface TemplateEditItemListener {
        void onTextChanged(TemplateEditItem field, String value);
    }
}
