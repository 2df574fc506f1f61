/*
 * Wraps a text field with an optional unit label to its right, configured from plain layout
 * attributes and read back as text or as parsed numbers. The constructor reads hint, unit and
 * inputType after the super constructor, so it relies on editText and tvUnit being bound by then.
 * Every edit, whether typed or set through setText, reaches the listener through the watcher added
 * in initViews.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.utils.NumberUtil;

public class SytEditText extends BaseView {

    /**
     * Notified after every change with the whole current text; may be null.
     */
    private SytEditTextListener listener;

    @BindView(R.id.edt_content)
    EditText editText;

    @BindView(R.id.tv_unit)
    TextView tvUnit;

    public SytEditText(Context context, AttributeSet attr) {
        super(context, attr);
        initWithAttribute(attr);
    }

    private void initWithAttribute(AttributeSet attributeSet) {
        // Attributes are read without a namespace; a hint given as a resource reference is
        // resolved to its string, otherwise the literal value is used.
        int resId = attributeSet.getAttributeResourceValue(null, "hint", 0);
        String hint = resId != 0 ? UIUtil.getString(resId) : attributeSet.getAttributeValue(null, "hint");
        //右侧单位
        resId = attributeSet.getAttributeResourceValue(null, "unit", 0);
        String unit = resId != 0 ? UIUtil.getString(resId) : attributeSet.getAttributeValue(null, "unit");
        String inputType = attributeSet.getAttributeValue(null, "inputType");
        // "int" allows digits only, at most 8 characters; 8 digits top out at 99999999, which is
        // within int range.
        if (inputType != null && inputType.equals("int")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else if (inputType != null && inputType.equals("float")) {
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Allows digits and at most one decimal point, with no sign; this key listener also
            // sets the field's input type.
            editText.setKeyListener(new DigitsKeyListener(false, true));
        } else {
            // Any other inputType value, or none at all, falls back to plain text.
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        editText.setHint(hint);
        // An empty or missing unit hides the label so it takes no space.
        if (StringUtil.isEmpty(unit)) {
            tvUnit.setVisibility(GONE);
        } else {
            tvUnit.setVisibility(VISIBLE);
            tvUnit.setText(unit);
        }
    }

    public double getDouble() {
        // Parses the current text through NumberUtil.tryParse with 0.0 as the fallback; getFloat,
        // getInt and getLong do the same with a zero of their own type.
        return NumberUtil.tryParse(editText.getText().toString(), 0.0);
    }

    public float getFloat() {
        return NumberUtil.tryParse(editText.getText().toString(), 0f);
    }

    public int getInt() {
        return NumberUtil.tryParse(editText.getText().toString(), 0);
    }

    public SytEditTextListener getListener() {
        return listener;
    }

    public long getLong() {
        return NumberUtil.tryParse(editText.getText().toString(), 0L);
    }

    public String getString() {
        return editText.getText().toString();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_syt_edit_text;
    }

    @Override
    protected void initViews() {
        super.initViews();

        editText.clearFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the full text from getString, not just the changed span, together with
                // this view so that one listener can serve several fields.
                if (listener != null) listener.onTextChanged(SytEditText.this, getString());
            }
        });


    }

    /**
     * 限制可输入的字符
     *
     * @param printableChars
     */
    public void setDigits(String printableChars) {
        // Replaces the key listener, overriding the one chosen from the inputType attribute.
        editText.setKeyListener(DigitsKeyListener.getInstance(printableChars));
    }

    public void setEdit() {
        NumberUtil.setPricePoint(editText);
    }

    /**
     * 限制可输入的最大位数
     *
     * @param editLenght
     */
    public void setEditLenght(int editLenght) {
        // Replaces every input filter, including the 8-character limit set for "int".
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editLenght)});
    }

    public void setGravity(int gravity) {
        editText.setGravity(gravity);
    }

    public void setListener(SytEditTextListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setUnit(String unit) {
        // Sets only the text; the label's visibility stays as the constructor left it, so a view
        // built without a unit keeps the label hidden.
        tvUnit.setText(unit);
    }

    public interface SytEditTextListener {
        void onTextChanged(SytEditText field, String value);
    }
}
