/*
 * A four-option radio selector for template forms: setData puts up to four option objects on the
 * buttons as their text, the group listener maps the checked button to a position in that list,
 * and getValue returns the object at that position. setValue goes the other way: it finds the
 * object in the list and checks the matching button, which in turn updates the position and
 * notifies the listener. setData should come before any check change or read, because the position
 * indexes the data list.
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

public class TemplateRadioFourSelectorItem extends BaseView implements ITemplateItemView {

    public interface RadioSelectorViewListener {
        public void onSelectedChanged(Object item);
    }

    /**
     * Position in data of the checked button; it starts at 0 even when no button is checked.
     */
    private int index = 0;
    private List<Object> data = new ArrayList<>();

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;

    private RadioSelectorViewListener listener;

    public TemplateRadioFourSelectorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioSelectorViewListener getListener() {
        return listener;
    }

    /**
     * Same result as getValue; it throws while data has fewer than index + 1 items, for example
     * the initial empty list.
     */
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
                // An id that matches none of the four buttons leaves index unchanged, so the
                // listener receives the previously selected item again.
                if (checkedId == R.id.rb1) {
                    index = 0;
                } else if (checkedId == R.id.rb2) {
                    index = 1;
                } else if (checkedId == R.id.rb3) {
                    index = 2;
                } else if (checkedId == R.id.rb4) {
                    index = 3;
                }
                if (listener != null) {
                    listener.onSelectedChanged(data.get(index));
                }
            }
        });
    }

    public void setData(List<Object> data) {
        this.data = data;
        // A list shorter than four leaves the unused buttons with their layout text; items past
        // the fourth stay in data but are never shown.
        if (data.size() > 0)
            rb1.setText(data.get(0).toString());
        if (data.size() > 1)
            rb2.setText(data.get(1).toString());
        if (data.size() > 2)
            rb3.setText(data.get(2).toString());
        if (data.size() > 3)
            rb4.setText(data.get(3).toString());
    }

    @Override
    public void setEnabled(boolean enabled) {
        rb1.setEnabled(enabled);
        rb2.setEnabled(enabled);
        rb3.setEnabled(enabled);
        rb4.setEnabled(enabled);
    }

    public void setListener(RadioSelectorViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setValue(Object value) {
        // Any index of 3 or above checks rb4. A value not in data gives -1, which unchecks all.
        // Checking a button also runs the group listener, so index and the listener follow.
        int index = this.data.indexOf(value);
        if (index == 0) {
            rb1.setChecked(true);
            rb2.setChecked(false);
            rb3.setChecked(false);
            rb4.setChecked(false);
        } else if (index == 1) {
            rb1.setChecked(false);
            rb2.setChecked(true);
            rb3.setChecked(false);
            rb4.setChecked(false);
        } else if (index == 2) {
            rb1.setChecked(false);
            rb2.setChecked(false);
            rb3.setChecked(true);
            rb4.setChecked(false);
        } else {
            rb1.setChecked(false);
            rb2.setChecked(false);
            rb3.setChecked(false);
            rb4.setChecked(index >= 3);
        }
    }

    /**
     * The gravity is applied to the radio group, which positions the buttons inside it.
     */
    public void setValueGravity(int gravity) {
        radioGroup.setGravity(gravity);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_radiofour_selector;
    }
}
