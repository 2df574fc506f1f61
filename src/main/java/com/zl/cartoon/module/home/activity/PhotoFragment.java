/*
 * Shows the pictures returned by HomeManager.getPictureNotTop in a two-column vertical staggered
 * grid. onLoad starts the request. When the callback reports no error, the returned list replaces
 * picInfoModels and a new adapter is attached, so the grid stays empty before that and after an
 * error. The inner adapter reads the shared picInfoModels field directly and loads each item's
 * cover image from a URL built out of the server_url string resource.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseFragment;
import com.zl.cartoon.control.CustomRoundAngleImageView;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.model.PicInfoModel;
import com.zl.cartoon.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment {
    @BindView(R.id.rv_one)
    RecyclerView recyclerView;
    /**
     * Starts empty so that getItemCount is 0 if anything reads it before the request returns.
     */
    List<PicInfoModel> picInfoModels = new ArrayList<>();  //作品容器
    /**
     * 获取全部作品
     */
    private void getAllPic(){
        HomeManager.getInstance().getPictureNotTop("", 1,1000, new Action2<String, List<PicInfoModel>>() {
            @Override
            public void run(String error, List<PicInfoModel> models) {
                // On error nothing happens: no message is shown, and the list and adapter stay as
                // they were.
                if (error == null) {
                    // The field is repointed at the returned list, and the adapter reads through
                    // this field on every call.
                    picInfoModels=models;
                    initAdapter();
                }
            }
        });
    }
    private void initAdapter(){
        // 2 is the span count.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is attached on each successful load instead of notifying an existing one.
        recyclerView.setAdapter(new MyAdapter());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onLoad() {
        getAllPic();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_photo;
    }
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        @Override
        public int getItemCount() {
            return picInfoModels.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // The cover value is appended directly to server_url with no separator added, so for a
            // cover "a.jpg" the requested URL is server_url immediately followed by "a.jpg".
            ImageViewUtil.setScaleUrlGlide(viewHolder.ivIcon, viewHolder.ivIcon.getContext().getString(R.string.server_url) + picInfoModels.get(position).getCover());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_itme_rvone, viewGroup,
                    false);
            return new ViewHolder(view);
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            CustomRoundAngleImageView ivIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                // The icon is looked up once per holder and reused on every later bind.
                ivIcon = itemView.findViewById(R.id.iv_item_icon);
            }
        }
    }
}
