/*
 * Shows a list of notice items under a refreshable header view. onLoad puts a NoticeHeaderView at
 * the top of the list and sets list refreshes to reload that header. It then attaches a
 * LikeListAdapter whose item click opens NewsDetailActivity for the clicked item, and finally asks
 * the list for its first refresh.
 */
package com.zl.cartoon.module.home.activity;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseFragment;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.list.GpListView;
import com.zl.cartoon.control.list.GpMiscListViewAdapter;
import com.zl.cartoon.module.home.adapter.LikeListAdapter;
import com.zl.cartoon.module.home.model.NoticeInfoModel;
import com.zl.cartoon.module.home.view.NoticeHeaderView;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.lv_news)
    GpListView lv_news;
    NoticeHeaderView noticeHeaderView;
    LikeListAdapter likeListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onLoad() {
        // The header is built from the application context with null attributes, not from this
        // fragment's activity.
        noticeHeaderView = new NoticeHeaderView(UIUtil.getAppContext(),null);
        lv_news.setHeaderView(noticeHeaderView);
        // The list's refresh callback only tells the header to refresh; it loads no list items
        // itself.
        lv_news.setNOAdapterRefreshListener(new GpListView.ListViewNOAdapterRefreshListener() {
            @Override
            public void onRefresh() {
                noticeHeaderView.refresh();
            }
        });
        likeListAdapter = new LikeListAdapter();
        likeListAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<NoticeInfoModel>() {

            // Only onClick acts; the other adapter callbacks are left empty, so refresh, command,
            // long-click and load-end events are ignored here.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onClick(NoticeInfoModel data) {
                // Extras go in as key/value pairs: a fixed title, an article address made by
                // appending the item id, and the clicked model itself under "noticeInfoModel".
                SytActivityManager.startNew(NewsDetailActivity.class,"title","头条","url","https://www.article-site.example/Article?id="+data.getId(),"noticeInfoModel",data);
            }

            @Override
            public void onCmd(int cmd, NoticeInfoModel data) {

            }

            @Override
            public void onLongClick(NoticeInfoModel data) {

            }

            @Override
            public void onLoadEnd(boolean isError) {

            }
        });
        lv_news.setAdapter(likeListAdapter);
        // Called last, once the header, both listeners and the adapter are in place.
        lv_news.refresh();
    }

}
