/*
 * Robolectric tests of NewsFragment's article list. They cover loading the first page and the top
 * banner, paging to the end, and opening an article in NewsDetailActivity. They also cover sharing
 * it to WeChat from two controls and recovering from an unreachable server on both the first and a
 * later page. host is shared with HairFragmentTest: it adds any Fragment to the content view of a
 * bare FragmentActivity and advances 10 ms. A later page is reached by measuring and laying out
 * the list 20000 pixels tall, so that its end comes into view.
 */
package com.zl.cartoon.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.control.list.GpListView;
import com.zl.cartoon.module.home.model.NoticeInfoModel;
import com.zl.cartoon.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

public class NewsFragmentTest extends AppTest {

    @Test
    public void articlesPageThenDetailAndShare() {
        FragmentActivity host = host(new NewsFragment());
        GpListView news = host.findViewById(R.id.lv_news);
        ListView list = news.getListView();
        // Seven articles and a visible banner mark the first page as loaded.
        waitFor(() -> news.getAdapter().getCount() == 7 && host.findViewById(R.id.rel_top).getVisibility() == View.VISIBLE);
        assertEquals("一键把自拍变成漫画", text(host, R.id.tv_title_top));
        waitForImage(host.findViewById(R.id.img_top));
        assertEquals("圆脸适合什么发型", ((NoticeInfoModel) news.getAdapter().getItem(0)).getTitle());

        // The exact 1000 by 20000 layout puts the list's last row on screen; the no-more view then
        // appears.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        waitFor(() -> host.findViewById(R.id.view_no_more).getVisibility() == View.VISIBLE);
        // The count stays at seven after the end is reached, so the later page added no rows.
        assertEquals(7, news.getAdapter().getCount());

        // Skipping the header views makes this the first article row.
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("532", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        waitForImage(row.findViewById(R.id.img_cover));
        row.performClick();
        NewsDetailActivity detail = next(NewsDetailActivity.class);
        WebView web = detail.findViewById(R.id.web_view);
        // The first row opens id=2, while the banner below opens id=1.
        assertEquals("https://www.article-site.example/Article?id=2", shadowOf(web).getLastLoadedUrl());
        click(detail, R.id.lin_share);
        assertTrue(shared().getSerializableExtra("response") instanceof SendMessageToWX.Resp);
        // tv_base_right is a second share control on the detail screen, and it produces the same
        // kind of response.
        click(detail, R.id.tv_base_right);
        assertTrue(shared().getSerializableExtra("response") instanceof SendMessageToWX.Resp);

        click(host, R.id.rel_top);
        detail = next(NewsDetailActivity.class);
        assertEquals("https://www.news-site.example/Article?id=1", shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void unreachableServerShownThenLaterPageRetried() throws Exception {
        // The server is stopped before the fragment is created, so the very first page fails.
        AppServer.stop();
        FragmentActivity host = host(new NewsFragment());
        GpListView news = host.findViewById(R.id.lv_news);
        waitFor(() -> "网络异常，请检查网络".equals(toast()));
        // The same error text also fills the fragment's tv_content view.
        assertEquals("网络异常，请检查网络", text(host, R.id.tv_content));

        startServer();
        // refresh reloads the first page once the server is back.
        news.refresh();
        waitFor(() -> news.getAdapter().getCount() == 7);
        // The server is stopped again so the next-page request fails and view_error appears;
        // retrying after a restart reaches the end.
        AppServer.stop();
        ListView list = news.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        waitFor(() -> host.findViewById(R.id.view_error).getVisibility() == View.VISIBLE);
        startServer();
        click(host, R.id.btn_retry);
        waitFor(() -> host.findViewById(R.id.view_no_more).getVisibility() == View.VISIBLE);
    }

    /** The share the WeChat stand-in answered, as WXEntryActivity receives it. */
    private static Intent shared() {
        // Advancing 10 ms lets the share's WXEntryActivity start be recorded before it is read.
        later(10);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist when host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        later(10);
        return host;
    }
}
