/*
 * Paged grid adapter that fetches pictures from HomeManager as PicInfoModel items and shows each
 * in a PicGridItemView. Results go to onLoadData and failures to onLoadError.
 */
package com.zl.cartoon.module.home.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.zl.cartoon.control.list.grid.GpMiscGridViewAdapter;
import com.zl.cartoon.control.list.grid.GpMiscGridViewItem;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.model.PicInfoModel;
import com.zl.cartoon.module.home.view.PicGridItemView;

import java.util.List;

public class PicGridItemAdapter extends GpMiscGridViewAdapter<PicInfoModel> {

    @Override
    protected void loadData(final int pageIndex) {
        // Same offset rule as the notice list, |pageIndex - 1| * PAGE_SIZE, so page 2 starts one
        // full page in.
        HomeManager.getInstance().getPictureNotTop("", Math.abs(pageIndex - 1) * PAGE_SIZE, PAGE_SIZE, new Action2<String, List<PicInfoModel>>() {
            @Override
            public void run(String error, List<PicInfoModel> pictures) {
                // A null error means success. Unlike LikeListAdapter, a null list is passed to
                // onLoadData as is.
                if (error == null){
                    onLoadData(pageIndex, pictures);
                }else {
                    onLoadError(error);
                }
            }
        });
    }

    @Override
    protected GpMiscGridViewItem<PicInfoModel> createView(PicInfoModel item) {
        // Each call builds a new cell with its top and bottom lines hidden, whatever the item.
        PicGridItemView view = new PicGridItemView(BaseApplication.getApp(), null);
        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        return view;
    }
}
