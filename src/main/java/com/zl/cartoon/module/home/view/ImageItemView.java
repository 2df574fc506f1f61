/*
 * Selectable thumbnail tile for a PicDetailInfoModel. setData loads the image from the server base
 * URL plus the model's path and picks a red or gray rounded border from the model's selected flag.
 * It also routes taps on the image to an optional single-click listener. The tile keeps no
 * selection state of its own, so after the caller changes isSelected it must call setData again
 * for the border to follow.
 */
package com.zl.cartoon.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renrimex.common.OnClickLitenerManager;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.control.CustomRoundAngleImageView;
import com.zl.cartoon.module.home.model.PicDetailInfoModel;
import com.zl.cartoon.utils.ImageViewUtil;

public class ImageItemView extends BaseView {

    @BindView(R.id.img)
    CustomRoundAngleImageView img_banner;

    @BindView(R.id.rel_main)
    RelativeLayout rel_main;

    public ImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_image_view;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Runs on each bind and replaces the image's click listener every time, so a tap always
     * reports the data from the latest call.
     */
    public void setData(final PicDetailInfoModel data) {
        // The model's url is appended directly to the server_url string resource with no separator
        // added, so one of the two must supply the slash.
        ImageViewUtil.setScaleUrlGlide(img_banner, getContext().getString(R.string.server_url) + data.getUrl());

        if (data.isSelected()) {
            rel_main.setBackgroundResource(R.drawable.red_photo_boder2_round5);
        } else {
            rel_main.setBackgroundResource(R.drawable.gray_photo_boder2_round5);
        }

        img_banner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSingleClickLitener != null) {
                    onSingleClickLitener.onSingleClick(data);
                }
            }
        });
    }

    /**
     * Optional; while null, taps on the image do nothing. It may be set before or after setData,
     * because the click handler reads this field at tap time rather than capturing it.
     */
    OnClickLitenerManager.OnSingleClickLitener<PicDetailInfoModel> onSingleClickLitener;

    public void setOnSingleClickLitener(OnClickLitenerManager.OnSingleClickLitener<PicDetailInfoModel> onSingleClickLitener) {
        this.onSingleClickLitener = onSingleClickLitener;
    }


}
