/*
 * Shows a web page in a WebView, using the Intent extras "title" and "url". initViews reads both
 * and sets the screen title. For the two agreement titles it fetches an article through
 * LoginManager.getByTitle and builds the URL from the returned id. Any other title loads the
 * passed url directly. loadUrl sets up the WebView settings each time before loading.
 */
package com.zl.cartoon.common;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.zl.cartoon.R;
import com.zl.cartoon.module.home.model.XieyiInfoModel;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.utils.LogUtil;

public class WebViewActivity extends BaseActivity {


    @BindView(R.id.web_view)
    WebView webView;
    private String title;
    private String url;

    private void getByTitle() {
        showWaiting(null);
        // A waiting indicator covers the request. On an error or a null article it is only hidden
        // and no page loads.
        LoginManager.getInstance().getByTitle(title, new Action2<String, XieyiInfoModel>() {
            @Override
            public void run(String error, XieyiInfoModel article) {
                hideWaiting();
                if (error == null && article != null) {
                    // Replaces any url from the Intent with one built from the article id.
                    url = "https://www.cartoon.example/article/detail?id=" + article.getId();
                    LogUtil.d("ssssss",""+url);
                    loadUrl();
                }
            }
        });
    }

    private void initParams() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    private void loadUrl() {
        WebSettings settings = webView.getSettings();

        /**
         * setDomStorageEnabled  只针对html5  不然某些平台不能使用js  视情况而定
         * setJavaScriptEnabled  必须开启的 否则不能变现动画
         */
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        //支持缩放
        settings.setSupportZoom(true);
        // Used together with overview mode below, the page is laid out wide and then scaled to fit
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小

        //加载需要显示的网页
        webView.loadUrl(url);

    }

    @Override
    protected void initViews() {
        super.initViews();
        initParams();
        setTitle(title);
        // title must be non-null here, so the "title" extra is required; String.equals on a null
        // title throws NullPointerException.
        if(title.equals("用户协议")){
            getByTitle();
        }else if(title.equals("隐私政策")){
            getByTitle();
            }else {
            loadUrl();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }
}
