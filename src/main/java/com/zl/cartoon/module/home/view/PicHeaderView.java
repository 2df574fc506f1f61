/*
 * Banner at the top of a picture list. onLoad calls refresh, which requests the top PicInfoModel
 * from HomeManager. The callback keeps the model on success and fills in the title and cover
 * image. A failed or empty load leaves the banner's previous content as it was. The model field
 * links the loader callback, setBanner and the click handler.
 */
package com.zl.cartoon.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.activity.PhotoDetailActivity;
import com.zl.cartoon.module.home.model.PicInfoModel;
import com.zl.cartoon.utils.ImageViewUtil;
import com.zl.cartoon.utils.SytStringFormatUtil;

/**
 * Banner for the top picture. Tapping it opens PhotoDetailActivity with the loaded model, once
 * one has loaded.
 */
public class PicHeaderView extends BaseView implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.item_view_pic_header;
    }

    @BindView(R.id.img_banner)
    ImageView img_banner;

    @BindView(R.id.tv_banner_title)
    TextView tv_banner_title;

    public PicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    @OnClick({R.id.rel_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_top:
                // picInfoModel is null until the first successful load, and the banner is never
                // hidden: a tap before then opens nothing.
                if (picInfoModel != null)
                    SytActivityManager.startNew(PhotoDetailActivity.class, "picInfoModel", picInfoModel);
                break;
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        refresh();
    }

    public void refresh() {
        // Each call issues a new request; overlapping calls are not cancelled, so whichever
        // callback runs last sets the model.
        getPictureTop();
    }

    private void getPictureTop() {
        HomeManager.getInstance().getPictureTop(new Action2<String, PicInfoModel>() {
            @Override
            public void run(String errorMsg, PicInfoModel model) {
                // On error the previously loaded model stays, so the banner keeps its last content
                // instead of clearing.
                if (errorMsg == null) {
                    picInfoModel = model;
                }

                setBanner();
            }
        });
    }

    /**
     * Null until the first successful load; written by the callback and read by setBanner and
     * onClick.
     */
    PicInfoModel picInfoModel;

    private void setBanner() {
        if (picInfoModel == null) {
            // With no model there is nothing to draw, so the views keep their layout defaults or
            // their last content.
            return;
        }
        SytStringFormatUtil.setTextContent(tv_banner_title, picInfoModel.getTitle());
        // Uses the no-placeholder load variant, with the model's cover path appended to the
        // server_url resource string.
        ImageViewUtil.setScaleUrlGlideNoPlaceholder(img_banner, getContext().getString(R.string.server_url) + picInfoModel.getCover());

    }


}
