/*
 * Header that shows the top article. onLoad calls refresh, which asks HomeManager for the top
 * NoticeInfoModel asynchronously. The callback keeps the model on success and redraws, hiding the
 * whole row while no model is held. A tap on the row opens NewsDetailActivity with a title, an
 * address built from the model id and the model itself. The model field is the one piece of state
 * shared by the loader callback, the redraw and the click handler.
 */
package com.zl.cartoon.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.activity.NewsDetailActivity;
import com.zl.cartoon.module.home.model.NoticeInfoModel;
import com.zl.cartoon.utils.ImageViewUtil;

public class NoticeHeaderView extends BaseView implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.view_notice_header;
    }

    @BindView(R.id.img_top)
    ImageView img_top;

    @BindView(R.id.tv_title_top)
    TextView tv_title_top;

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    public NoticeHeaderView(Context context, AttributeSet attrs) {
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
                // Extras go in as alternating key/value pairs under "title", "url" and
                // "noticeInfoModel"; the url value is a fixed article address with the model's id
                // appended.
                SytActivityManager.startNew(NewsDetailActivity.class, "title", "头条","url","https://www.news-site.example/Article?id="+noticeInfoModel.getId(),"noticeInfoModel",noticeInfoModel);
                break;
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        refresh();
    }

    /**
     * Can be called again to reload; each call issues a new request, and whichever callback runs
     * last decides what is shown.
     */
    public void refresh(){
        getArticleTop();
    }

    private void getArticleTop() {
        HomeManager.getInstance().getArticleTop(new Action2<String, NoticeInfoModel>() {
            @Override
            public void run(String errorMsg, NoticeInfoModel model) {
                // On error the previous model is kept, so a failed refresh keeps showing the last
                // loaded article; only a failure before any success leaves the row hidden.
                if (errorMsg == null) {
                    noticeInfoModel = model;
                }

                initNotice();

            }
        });
    }

    /**
     * Null until the first successful load; written by the callback and read by initNotice and
     * onClick.
     */
    NoticeInfoModel noticeInfoModel;
    private void initNotice() {
        if (noticeInfoModel==null){
            // GONE also removes the row's space from the layout, and the early return keeps the
            // null model from being dereferenced below.
            rel_top.setVisibility(GONE);
            return;
        }
        rel_top.setVisibility(VISIBLE);
        tv_title_top.setText(noticeInfoModel.getTitle());
        ImageViewUtil.setScaleUrlGlide(img_top, getContext().getString(R.string.server_url) + noticeInfoModel.getCover());

    }


}
