/*
 * Checks that a screen opened from the my tab of the home screen receives its intent extras and is
 * the manager's newest activity until it is destroyed; after that, the home screen is the newest
 * again.
 */
package com.zl.cartoon.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.module.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SytActivityManagerTest extends AppTest {

    @Test
    public void startedScreenGetsItsExtrasAndIsNewestUntilClosed() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("my");
        // Gives the my tab time to build its views before its privacy row is clicked.
        later(100);
        click(home, R.id.lin_yinsi);
        // The started intent is turned into a real activity, as Android would do, so the manager
        // sees it being created.
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals("隐私政策", web.get().getIntent().getStringExtra("title"));
        assertEquals("", web.get().getIntent().getStringExtra("url"));
        // lastOrDefault returns the newest screen that is still open.
        assertSame(web.get(), SytActivityManager.lastOrDefault());
        web.pause().stop().destroy();
        assertSame(home, SytActivityManager.lastOrDefault());
    }
}
