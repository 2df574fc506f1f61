/*
 * A two-option radio selector: setData labels the two buttons from the first two list items,
 * checking a button records its position, and getValue returns the item at that position. setValue
 * finds an object in the list and checks the matching button, which also notifies the listener
 * through the group callback. The data must be set before a value is read or a check changes.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

import java.util.ArrayList;
import java.util.List;

public class TemplateRadioTwoSelectorItem extends BaseView implements ITemplateItemView {

    public interface RadioSelectorViewListener {
        public void onSelectedChanged(Object item);
    }

    /**
     * Position in data of the checked button; it stays 0 until a check changes it.
     */
    private int index = 0;
    private List<Object> data = new ArrayList<>();

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;

    private RadioSelectorViewListener listener;

    public TemplateRadioTwoSelectorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioSelectorViewListener getListener() {
        return listener;
    }

    public Object getSelectedItem() {
        return this.data.get(this.index);
    }

    @Override
    public Object getValue() {
        return data.get(index);
    }

    @Override
    protected void initViews() {
        super.initViews();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves index as it was, so the listener receives the last selected
                // item again.
                if (checkedId == R.id.rb1) {
                    index = 0;
                } else if (checkedId == R.id.rb2) {
                    index = 1;
                }
                if (listener != null) {
                    listener.onSelectedChanged(data.get(index));
                }
            }
        });
    }

    /**
     * Needs at least two items, because data.get(1) throws IndexOutOfBoundsException on a shorter
     * list; any extra items stay in data but get no button.
     */
    public void setData(List<Object> data) {
        this.data = data;

        rb1.setText(data.get(0).toString());
        rb2.setText(data.get(1).toString());
    }

    @Override
    public void setEnabled(boolean enabled) {
        rb1.setEnabled(enabled);
        rb2.setEnabled(enabled);
    }

    public void setListener(RadioSelectorViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setValue(Object value) {
        // Only positions 0 and 1 check a button; any other result, including -1 for a value not in
        // the list, leaves both buttons unchecked.
        int index = this.data.indexOf(value);
        if (index == 0) {
            rb1.setChecked(true);
            rb2.setChecked(false);
        } else if (index == 1) {
            rb1.setChecked(false);
            rb2.setChecked(true);
        } else if (index == 2) {
            rb1.setChecked(false);
            rb2.setChecked(false);
        } else {
            rb1.setChecked(false);
            rb2.setChecked(false);
        }
    }

    public void setValueGravity(int gravity) {
        radioGroup.setGravity(gravity);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_radiotwo_selector;
    }
}
