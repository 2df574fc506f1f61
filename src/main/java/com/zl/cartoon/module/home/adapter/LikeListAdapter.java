/*
 * Paged list adapter that fetches notices from HomeManager and builds a LikeListItemView for each
 * row. It hands results back to the base adapter through onLoadData and failures through
 * onLoadError.
 */
package com.zl.cartoon.module.home.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.zl.cartoon.control.list.GpMiscListViewAdapter;
import com.zl.cartoon.control.list.GpMiscListViewItem;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.model.NoticeInfoModel;
import com.zl.cartoon.module.home.view.LikeListItemView;

import java.util.ArrayList;
import java.util.List;

public class LikeListAdapter extends GpMiscListViewAdapter<NoticeInfoModel> {
    @Override
    protected void loadData(final int pageIndex) {
        // The offset is |pageIndex - 1| pages: page 1 starts at 0 and page 3 at 2 * PAGE_SIZE.
        // Each request asks for PAGE_SIZE items.
        HomeManager.getInstance().getArticleNotTop("", Math.abs(pageIndex - 1) * PAGE_SIZE, PAGE_SIZE, new Action2<String, List<NoticeInfoModel>>() {
            @Override
            public void run(String error, List<NoticeInfoModel> notices) {
                if (error == null) {
                    // On success a null list is replaced with an empty one, so onLoadData never
                    // receives null from here.
                    if (notices == null) {
                        onLoadData(pageIndex, new ArrayList<NoticeInfoModel>());
                    } else {
                        onLoadData(pageIndex, notices);
                    }
                } else {
                    onLoadError(error);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<NoticeInfoModel> createView(NoticeInfoModel item) {
        LikeListItemView view = new LikeListItemView(BaseApplication.getApp(), null);
        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        return view;
    }
}
