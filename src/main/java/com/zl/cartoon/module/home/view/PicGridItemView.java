/*
 * Grid cell for a PicInfoModel that sizes itself from the screen width on every bind and then
 * loads the cover. The cell is half the screen width wide and 1.2 times that tall, and the image
 * inside is 20 dp narrower and 20 dp shorter. Example: at 1080 px wide and 2 px per dp, the cell
 * is 540 by 648 and the image (1080 - 80) / 2 = 500 by 648 - 40 = 608.
 */
package com.zl.cartoon.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UISize;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.control.CustomRoundAngleImageView;
import com.zl.cartoon.control.list.grid.GpMiscGridViewItem;
import com.zl.cartoon.module.home.model.PicInfoModel;
import com.zl.cartoon.utils.ImageViewUtil;

public class PicGridItemView extends GpMiscGridViewItem<PicInfoModel> {

    public PicGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @BindView(R.id.iv_item_water_fall)
    CustomRoundAngleImageView iv_item_water_fall;

    @BindView(R.id.lin_main)
    LinearLayout lin_main;

    @Override
    protected int getContentView() {
        return R.layout.view_item_pic;
    }

    @Override
    protected void updateData(PicInfoModel root, int position) {
        // Sizes are applied again on each bind, so the cell follows whatever screen size
        // PhoneState reports at that moment.
        UISize uiSize = PhoneState.getScreenSize();

        double height = (uiSize.width / 2d) * 1.2;
        // The int casts truncate, so fractional pixels are dropped, for example an odd width of
        // 1081 gives 540.
        UIUtil.setLayoutSize(lin_main, (int) ((uiSize.width / 2d)), (int) (height));

        UIUtil.setLayoutSize(iv_item_water_fall, (int) ((uiSize.width - UIUtil.dp2px(40)) / 2.0), (int) (height - (UIUtil.dp2px(20))));
        ImageViewUtil.setScaleUrlGlide(iv_item_water_fall, getContext().getString(R.string.server_url) + root.getCover());
    }


}
