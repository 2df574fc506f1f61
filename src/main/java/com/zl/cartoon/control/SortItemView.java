/*
 * Shows one sort option: its text, tinted syt_red when it is the current option and c3 otherwise,
 * plus an arrow that depends on the option's sort direction. The owning SortView sets the data,
 * marks the current option and asks it to flip direction, and update redraws colour and arrow from
 * the shared SortItem.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.utils.ImageViewUtil;

public class SortItemView extends BaseView {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;

    private SortView.SortItem data;
    private boolean isCurrent;

    public SortItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_sort_item;
    }

    /**
     * This reads data, so setData must run first; setData by itself does not redraw the arrow.
     */
    private void update() {
        tvContent.setTextColor(UIUtil.getColor(isCurrent
                ? R.color.syt_red :
                R.color.c3));

        // Ascending shows the bitmap ImageViewUtil.rotateBitmap returns for the arrow at 180; any
        // other type shows the plain arrow resource.
        if (data.sortType == SortView.SORT_TYPE_ASC) {
            imgArrow.setImageBitmap(ImageViewUtil.rotateBitmap(R.mipmap.arrow_sort, 180.0F));
        } else {
            imgArrow.setImageResource(R.mipmap.arrow_sort);
        }
    }

    public void changeSortType() {
        // Any value other than ascending becomes ascending, so 1 becomes 2 and 2 becomes 1.
        data.sortType = data.sortType == SortView.SORT_TYPE_ASC
                ? SortView.SORT_TYPE_DESC : SortView.SORT_TYPE_ASC;

        update();
    }

    public SortView.SortItem getData() {
        return data;
    }

    public void setData(SortView.SortItem data) {
        this.data = data;
        tvContent.setText(data.text);
    }

    public void setIsCurrent(boolean current) {
        isCurrent = current;
        update();
    }
}
