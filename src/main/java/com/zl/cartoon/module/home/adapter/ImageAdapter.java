/*
 * Adapter showing PicDetailInfoModel items as ImageItemView rows. setData swaps the backing list
 * and refreshes. getView binds each row. A row click first forwards the item to the listener from
 * setOnSingleClickLitener, then clears every item's selected flag, sets it on the clicked item and
 * redraws.
 */
package com.zl.cartoon.module.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.BaseApplication;
import com.renrimex.common.OnClickLitenerManager;
import com.zl.cartoon.module.home.model.PicDetailInfoModel;
import com.zl.cartoon.module.home.view.ImageItemView;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 before setData; setData stores the caller's list itself
     * rather than a copy.
     */
    List<PicDetailInfoModel> picDetailInfoModels = new ArrayList<>();

    @Override
    public int getCount() {
        return picDetailInfoModels.size();
    }

    @Override
    public Object getItem(int position) {
        return picDetailInfoModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows come back as convertView. Only a freshly built view gets a listener, so
        // each view is wired once and afterwards just rebound to a new item.
        ImageItemView view = (ImageItemView) convertView;
        if (view == null) {
            view = new ImageItemView(BaseApplication.getApp(), null);
            view.setOnSingleClickLitener(new OnClickLitenerManager.OnSingleClickLitener<PicDetailInfoModel>() {

                @Override
                public void onSingleClick(PicDetailInfoModel data) {
                        // Called with no null check, so setOnSingleClickLitener must run before
                        // any row can be clicked.
                        onSingleClickLitener.onSingleClick(data);
                        for (int i = 0; i < picDetailInfoModels.size(); i++) {
                            picDetailInfoModels.get(i).setSelected(false);
                        }
                        data.setSelected(true);
                        notifyDataSetChanged();
                }
            });
        }
        view.setData(picDetailInfoModels.get(position));
        return view;
    }

    public void setData(List<PicDetailInfoModel> picDetailInfoModels){
        this.picDetailInfoModels = picDetailInfoModels;
        notifyDataSetChanged();
    }

    OnClickLitenerManager.OnSingleClickLitener<PicDetailInfoModel> onSingleClickLitener;

    public void setOnSingleClickLitener(OnClickLitenerManager.
                                                OnSingleClickLitener<PicDetailInfoModel> onSingleClickLitener){
        this.onSingleClickLitener = onSingleClickLitener;
    }
}
