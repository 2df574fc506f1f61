/*
 * Full-screen image pager, opened with a serialized list of PhotoInfoModel and a start index in
 * the Intent. initViews reads both extras, removes the first entry whose imgUrl is "bitmap", and
 * then installs SamplePagerAdapter. The adapter builds one zoomable PhotoView per page and loads
 * the entry's imgUrl into it through ImageViewUtil. It reads the activity's photos field directly,
 * so the list must be final before setAdapter runs.
 */
package com.zl.cartoon.common;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zl.cartoon.R;
import com.zl.cartoon.control.adapter.PhotoInfoModel;
import com.zl.cartoon.control.photovoew.PhotoView;
import com.zl.cartoon.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Replaced in initViews by the list from EXTRA_DATA; the empty list only covers access before
     * that point.
     */
    List<PhotoInfoModel> photos = new ArrayList<>();
    SamplePagerAdapter adapter;
    /**
     * Intent key for the Serializable List<PhotoInfoModel> to show.
     */
    public static final String EXTRA_DATA = "showData";
    private  int startPosition = 0;
    /**
     * Intent key for the page to open first; it defaults to 0 when absent.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void initViews() {
        super.initViews();
        setLeftBtn(R.mipmap.btn_back_black);
        setTitle("");
        photos = (List<PhotoInfoModel>) getIntent().getSerializableExtra(EXTRA_DATA);
        startPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);//viewpage滑动到第几页
        // Removes at most one "bitmap" entry. The break is required, because continuing a for-each
        // loop after removing from the list would throw ConcurrentModificationException.
        for (PhotoInfoModel model : photos) {
            if (model.imgUrl.equals("bitmap")) {
                photos.remove(model);
                break;
            }
        }
        setAdapter();
    }

    private void setAdapter() {
        adapter = new SamplePagerAdapter();
        viewPager.setAdapter(adapter);
        // The index is applied after filtering, so it counts positions in the filtered list.
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_view_pager;
    }

    class SamplePagerAdapter extends PagerAdapter {
        private List<View> list;

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A fresh view is made for each page and removed again in destroyItem.
            PhotoView photoView = new PhotoView(container.getContext());
            ImageViewUtil.setScaleUrlGlideRotate(ViewPagerActivity.this,
                    photoView, photos.get(position).imgUrl, 0.0f);
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so identity is the
            // match.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager rebuild every page after notifyDataSetChanged instead
            // of keeping existing ones.
            return POSITION_NONE;
        }
    }
}
