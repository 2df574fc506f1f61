/*
 * Vertical list of labels that reports which row is under the finger while it drags. Each touch
 * the view handles is mapped to a row from its y position and a fixed 18dp row height. The
 * listener hears only when that row changes. The adapter reads the shared data list, which setData
 * replaces.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

import java.util.ArrayList;
import java.util.List;

public class SliderSelectorView extends BaseView {

    @BindView(R.id.lv_selector_items)
    ListView lvSelectorItems;

    private List<Object> data = new ArrayList<>();
    private Adapter adapter = new Adapter();
    private SliderSelectorViewListener listener;
    /**
     * Last row reported during the current gesture. It is null between gestures, so a new touch
     * always reports.
     */
    private Integer index = null;

    public SliderSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        if(result) {
            int itemHeight = UIUtil.dp2px(18.0f);
            // With an empty list or a zero row height there is no row to pick, and this check
            // avoids dividing by zero.
            if (data.size() * itemHeight == 0) return result;
            // With rows of height h, a touch at y = 2.5h maps to row 2. Touches above the view
            // give a negative row, which is raised to 0.
            int index = (int) Math.floor(ev.getY() / itemHeight);
            if (index < 0) index = 0;
            if (index >= data.size()) index = data.size() - 1;
            if (this.index == null || !this.index.equals(index)) {
                this.index = index;
                if (listener != null) listener.onSelect(index, data.get(index));
            }
        }
        if(ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            // Cleared after the selection check, so the lift event can still report a row change
            // before the gesture ends.
            this.index = null;
        }
        return result;
    }

    public SliderSelectorViewListener getListener() {
        return listener;
    }

    @Override
    protected void initViews() {
        super.initViews();
        lvSelectorItems.setAdapter(adapter);
        lvSelectorItems.setDividerHeight(0);
    }

    public void setData(List<Object> data) {
        this.data = data;
        // A fresh adapter makes the list re-read the new data. Every Adapter reads the outer data
        // field.
        lvSelectorItems.setAdapter(new Adapter());
    }

    public void setListener(SliderSelectorViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_slider_selector;
    }

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                // Reuses the recycled row when there is one and inflates a new one only otherwise.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_slider_selector, parent, false);
            }
            TextView textView = convertView.findViewById(R.id.tv_item);
            textView.setText(data.get(position).toString());
            return convertView;
        }
    }

    public interface SliderSelectorViewListener {
        void onSelect(int index, Object selectedValue);
    }
}
