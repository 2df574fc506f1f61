/*
 * Shows a news page in a WebView and lets the user share it. initViews reads the title, the URL
 * and a NoticeInfoModel from the launching intent, then turns on JavaScript, DOM storage, zoom and
 * fit-to-screen layout before it loads the URL. The share item and the right title button share
 * the same URL, a fixed heading and the notice's title.
 */
package com.zl.cartoon.module.home.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.module.home.model.NoticeInfoModel;
import com.zl.cartoon.utils.LogUtil;
import com.zl.cartoon.utils.WeiChatUtil;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    private String url;
    private String title;
    NoticeInfoModel noticeInfoModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("头条");
        setRightBtn("分享");
        showLine(true);
        // The intent must carry "url" and a serializable "noticeInfoModel", because sharing reads
        // the notice's title.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        LogUtil.d("ssssssss",url);
        noticeInfoModel=(NoticeInfoModel)getIntent().getSerializableExtra("noticeInfoModel");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);      //支持缩放
        webView.getSettings().setUseWideViewPort(true);    //将图片调整到适合webview的大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  // 支持内容重新布局
        webView.getSettings().setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        webView.loadUrl(url);
    }

    /**
     * lin_good is bound to this method but has no case, so tapping it only hides the keyboard.
     */
    @Override
    @OnClick({R.id.lin_share,R.id.lin_good})
    public void onClick(View view) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()) {
            case R.id.lin_share:
                WeiChatUtil.showShare(url, "漫话脸 - 头条", noticeInfoModel.getTitle());
                break;
        }
    }

    @Override
    protected void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        WeiChatUtil.showShare(url, "漫话脸 - 头条", noticeInfoModel.getTitle());
    }
}
