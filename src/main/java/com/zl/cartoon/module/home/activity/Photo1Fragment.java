/*
 * Shows a picture feed made of a top banner and a two-column staggered RecyclerView, plus a
 * GpGridView with a header whose items open PhotoDetailActivity. Banner data comes from
 * HomeManager.getPictureTop, and feed pages of 10 come from getPictureNotTop. onLoad sets up the
 * grid and requests page 1. The first successful page builds the RecyclerView, its adapter and the
 * refresh and load-more listeners through initAdapter, which isFirst guards. After that,
 * pull-to-refresh sets pageNo back to 1 and replaces the list, while load-more raises pageNo and
 * appends. Every page request also fetches the banner again.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.utils.UIUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseFragment;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.list.grid.EmptyGridView;
import com.zl.cartoon.control.list.grid.GpGridView;
import com.zl.cartoon.control.list.grid.GpMiscGridViewAdapter;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.adapter.DemoAdapter;
import com.zl.cartoon.module.home.adapter.PicGridItemAdapter;
import com.zl.cartoon.module.home.adapter.StaggeredDividerItemDecoration;
import com.zl.cartoon.module.home.model.PicInfoModel;
import com.zl.cartoon.module.home.view.PicHeaderView;
import com.zl.cartoon.utils.ImageViewUtil;
import com.zl.cartoon.utils.SytStringFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class Photo1Fragment extends BaseFragment {
    @BindView(R.id.img_banner)
    ImageView img_banner;
    @BindView(R.id.lin_top_banner)
    LinearLayout lin_top_banner;
    @BindView(R.id.tv_banner_title)
    TextView tv_banner_title;
    @BindView(R.id.gp_list)
    GpGridView gp_list;
    PicHeaderView picHeaderView;
    PicGridItemAdapter picGridItemAdapter;
    /**
     * Latest banner from getPictureTop; a failed banner request keeps the previous value.
     */
    PicInfoModel bannerPicInfoModel;
    private SmartRefreshLayout refreshlayout;
    private RecyclerView rv_waterfall;
    private int pageNo;
    private DemoAdapter adapter;
    /**
     * True until the first successful page arrives; after that, adapter and refreshlayout are set
     * and the refresh/load-more branches can use them.
     */
    private boolean isFirst = true;

    /**
     * Holds only the most recent page, replaced on each successful response, not a running total.
     */
    List<PicInfoModel> picInfoModels = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_photo1;
    }

    @Override
    protected void onLoad() {
        picHeaderView = new PicHeaderView(UIUtil.getAppContext(),null);
        gp_list.setHeaderView(picHeaderView);
        gp_list.setNumColumns(2);
        picGridItemAdapter = new PicGridItemAdapter();
        picGridItemAdapter.setListener(new GpMiscGridViewAdapter.GpMiscGridViewAdapterListener<PicInfoModel>() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onClick(PicInfoModel data) {
                SytActivityManager.startNew(PhotoDetailActivity.class,"picInfoModel",data);
            }

            @Override
            public void onLongClick(PicInfoModel data) {
            }

            @Override
            public void onLoadEnd(boolean isError) {
            }
        });
        gp_list.setAdapter(picGridItemAdapter);
        gp_list.setEmptyViewProperty("暂无数据", "刷新", new EmptyGridView.EmptyGridViewListener() {

            @Override
            public void onClick(EmptyGridView emptyView) {
                gp_list.refresh();
            }
        });
        gp_list.refresh();
        pageNo = 1;
        // Passing a null refresh layout works only because isFirst is still true, so the first
        // success goes to initAdapter and never calls finishRefresh on it.
        getPictureNotTop(true, pageNo, null);
    }

    void setBanner(){
        // With no banner loaded yet, for example after a failed first banner request, the banner
        // views are left unchanged.
        if(bannerPicInfoModel == null){
            return;
        }
        SytStringFormatUtil.setTextContent(tv_banner_title, bannerPicInfoModel.getTitle());
        // The cover path is relative and gets the server_url string prepended.
        ImageViewUtil.setScaleUrlGlide(img_banner,img_banner.getContext().getString(R.string.server_url) + bannerPicInfoModel.getCover());
    }


    private void getPictureNotTop(final boolean refresh, int pageNo,final RefreshLayout refreshLayout){
        // The banner is fetched again on every page request, load-more included.
        getPictureTop();
        // Arguments are an empty first parameter, the page number and a page size of 10.
        HomeManager.getInstance().getPictureNotTop("", pageNo, 10, new Action2<String, List<PicInfoModel>>() {
            @Override
            public void run(String errMsg, List<PicInfoModel> page) {
                // Only a response with a null errMsg changes any state here.
                if(errMsg == null){
                    Photo1Fragment.this.picInfoModels = page;

                    if(isFirst){
                        isFirst = false;
                        initAdapter();
                    }else{
                        if(refresh){
                            adapter.replaceAll(picInfoModels);
                            refreshLayout.finishRefresh();
                        }else{
                            // Appends after the current last item: with 10 items shown, page 2 is
                            // inserted starting at position 10.
                            adapter.addData(adapter.getItemCount(),picInfoModels);
                            refreshLayout.finishLoadMore();
                        }
                    }
                }
            }
        });
    }

    private  void getPictureTop(){
        HomeManager.getInstance().getPictureTop(new Action2<String, PicInfoModel>() {
            @Override
            public void run(String errMsg, PicInfoModel topPicInfoModel) {
                if(errMsg == null){
                    Photo1Fragment.this.bannerPicInfoModel = topPicInfoModel;
                }

                // Runs even when the request failed, so it redraws the last known banner or
                // returns if there is none.
                setBanner();
            }
        });
    }

    void initAdapter()
    {
        // These views are looked up through getView() when the first page arrives, so the
        // fragment's view must exist at that moment.
        refreshlayout = getView().findViewById(R.id.refreshlayout);
        rv_waterfall = getView().findViewById(R.id.rv_waterfall);
        rv_waterfall.setHasFixedSize(true);//具有固定大小，不需要每次都计算
        // With no item animator, replaceAll and addData changes are not animated.
        rv_waterfall.setItemAnimator(null);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items to close column gaps by
        // itself; the scroll listener below asks for span reassignment instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_waterfall.setLayoutManager(layoutManager);
        rv_waterfall.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(),10,2));
        rv_waterfall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // One slot per span, since the layout manager has two columns.
                int[] firstVisibleItemPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止且某列第一个完全可见的是第1项时，重新分配span
                    // For example, after scrolling back to the top the first fully visible
                    // positions are [0, 1], so spans are reassigned and any gap at the top closes.
                    if (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }});
        adapter = new DemoAdapter();
        rv_waterfall.setAdapter(adapter);
        // Fills the new adapter with the first page that triggered this setup.
        adapter.replaceAll(picInfoModels);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {//刷新回调
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout  ) {
                // Refresh starts again from page 1, and its response replaces the whole list.
                pageNo = 1;
                getPictureNotTop(true,pageNo,refreshLayout);
            }
        });
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多回调
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // pageNo is the last page loaded: 1 after the first load or a refresh.
                pageNo = pageNo+1 ;
                getPictureNotTop(false,pageNo,refreshLayout);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only delegates; the fragment releases nothing of its own here.
        super.onDestroy();
    }
}
