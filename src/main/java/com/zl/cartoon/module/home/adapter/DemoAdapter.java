/*
 * Keeps an ordered list of PicInfoModel and shows each one as a rounded cover image in a
 * RecyclerView. replaceAll swaps the whole list and addData inserts a batch at a position. Both
 * notify the RecyclerView so its rows match the list. Each bound row loads its cover from the
 * server_url string resource plus the model's cover, and a tap starts PhotoDetailActivity with the
 * model as the picInfoModel extra.
 */
package com.zl.cartoon.module.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zl.cartoon.R;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.CustomRoundAngleImageView;
import com.zl.cartoon.module.home.activity.PhotoDetailActivity;
import com.zl.cartoon.module.home.model.PicInfoModel;
import com.zl.cartoon.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Waterfall of PicInfoModel covers. Tapping a picture opens PhotoDetailActivity with its model.
 */
public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.ViewHolder> {

    /**
     * Owned by the adapter: callers' elements are copied in, so later changes to their lists do
     * not reach the RecyclerView without a notify.
     */
    private List<PicInfoModel> picInfoModels = new ArrayList<>();

    public void replaceAll(List<PicInfoModel> list) {
        picInfoModels.clear();
        picInfoModels.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(int position, List<PicInfoModel> list) {
        // Position must lie in 0..size or addAll throws; e.g. 10 items plus 5 at position 10
        // reports rows 10 to 14 as inserted.
        picInfoModels.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    @Override
    public int getItemCount() {
        return picInfoModels.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_itme_rvone, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Captured per bind, so the listener opens the model this row shows; a recycled row gets a
        // new listener on its next bind.
        final PicInfoModel picInfoModel = picInfoModels.get(position);
        ImageViewUtil.setScaleUrlGlide(viewHolder.ivIcon, viewHolder.ivIcon.getContext().getString(R.string.server_url) + picInfoModel.getCover());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model goes in as an extra, which relies on PicInfoModel being serializable
                // through CanCopyModel.
                SytActivityManager.startNew(PhotoDetailActivity.class, "picInfoModel", picInfoModel);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CustomRoundAngleImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_item_icon);
        }
    }
}
