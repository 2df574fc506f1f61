/*
 * Backs a RecyclerView grid of picked photos that ends with an add tile, an entry whose imgUrl is
 * the literal "bitmap". initAddPhoto seeds that tile, addImgUrl inserts each new photo just before
 * it, and the tile is dropped once the list passes maxCount. Deleting a photo calls add(), which
 * brings the tile back when the list falls to maxCount - 1 entries without one. Tapping the tile
 * calls onAddClick, and tapping a photo starts ViewPagerActivity through SytActivityManager with
 * the whole list and the tapped position. The delete badge shows only when isEdit is set; it
 * removes the entry and reports its index.
 */
package com.zl.cartoon.control.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zl.cartoon.R;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.common.ViewPagerActivity;
import com.zl.cartoon.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddAndListPhotoAdapter extends RecyclerView.Adapter<AddAndListPhotoAdapter.ViewHolder> {
    private List<PhotoInfoModel> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Cap on list entries: with 9, the list holds 8 photos plus the add tile, or 9 photos and no
     * tile.
     */
    private int maxCount = 9;
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onAddClick();

        void onRemoveClick(int currentIndex);
    }

    public AddAndListPhotoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Re-adds the add tile only when the list has exactly maxCount - 1 entries and none of them is
     * the tile, e.g. after deleting one of 9 photos. It does not notify, so the caller must.
     */
    public void add() {
        boolean isHave = false;
        if (list.size() == maxCount - 1) {
            Iterator<PhotoInfoModel> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().imgUrl.equals("bitmap")) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                PhotoInfoModel model = new PhotoInfoModel();
                model.imgUrl = "bitmap";
                list.add(model);
            }
            return;
        }
    }

    /**
     * Needs at least one entry, normally the tile from initAddPhoto: on an empty list the insert
     * index is -1 and ArrayList throws. With maxCount 9 and 8 photos plus the tile, the photo goes
     * in at index 8, the size becomes 10, and the trailing tile is removed.
     */
    public void addImgUrl(String url) {
        PhotoInfoModel model = new PhotoInfoModel();
        model.imgUrl = url;
        list.add(list.size() - 1, model);
        if (list.size() > maxCount) {
            list.remove(list.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, add tile included when present.
     */
    public List<PhotoInfoModel> getAllImage() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void initAddPhoto() {
        PhotoInfoModel model = new PhotoInfoModel();
        model.imgUrl = "bitmap";
        list.add(model);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, so later edits here change the caller's list. The list held
     * before is left as it is.
     */
    public void setData(List<PhotoInfoModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setMaxSize(int count) {
        maxCount = count;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mPhoto;
        ImageView mDelete;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (list.get(position).imgUrl.equals("bitmap")) {
            holder.mDelete.setVisibility(View.INVISIBLE);
            holder.mPhoto.setImageResource(R.mipmap.icon_picture);
        } else {
            if (list.get(position).isEdit) {
                holder.mDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mDelete.setVisibility(View.INVISIBLE);
            }
            ImageViewUtil.setScaleFXGlide(holder.mPhoto, list.get(position).imgUrl);
        }
        // Without a listener, freshly created holders get no click handlers, so their taps do
        // nothing.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(position).imgUrl.equals("bitmap")) {
                        mOnItemClickLitener.onAddClick();
                    } else {
                        SytActivityManager.startNew(ViewPagerActivity.class, "showData", list, "image_index", position);
                    }
                }
            });
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Order matters: the entry is removed first so add() sees the shortened size,
                    // and one notify then covers both changes.
                    list.remove(position);
                    mOnItemClickLitener.onRemoveClick(position);
                    add();
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.view_item_add_and_list_photo, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.mPhoto = itemView.findViewById(R.id.view_goods_header);
        viewHolder.mDelete = itemView.findViewById(R.id.iv_delete);
        return viewHolder;
    }

}
