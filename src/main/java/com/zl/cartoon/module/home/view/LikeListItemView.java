/*
 * List row for a NoticeInfoModel. Each bind loads the cover from the server base URL plus the
 * model's cover path, shows the extra section and fills in the title and view count. It relies on
 * GpMiscListViewItem to call updateData with each row's model and position.
 */
package com.zl.cartoon.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.cartoon.R;
import com.zl.cartoon.control.CustomRoundAngleImageView;
import com.zl.cartoon.control.list.GpMiscListViewItem;
import com.zl.cartoon.module.home.model.NoticeInfoModel;
import com.zl.cartoon.utils.ImageViewUtil;

public class LikeListItemView extends GpMiscListViewItem<NoticeInfoModel> {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.img_cover)
    CustomRoundAngleImageView img_cover;

    @BindView(R.id.rel_else)
    RelativeLayout rel_else;

    public LikeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_like_list;
    }

    @Override
    protected void updateData(final NoticeInfoModel root, int position) {
        ImageViewUtil.setScaleUrlGlide(img_cover, getContext().getString(R.string.server_url) + root.getCover());
        // Set visible on every bind, so nothing in this class ever hides rel_else.
        rel_else.setVisibility(View.VISIBLE);
        tv_title.setText(root.getTitle());
        // Concatenating with "" turns the int into text; passing the bare int to setText would be
        // taken as a string resource id.
        tv_count.setText(""+root.getViewCount());
    }
}
