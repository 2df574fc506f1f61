/*
 * Robolectric tests for the launch consent dialog. Agreeing stores the consent flag, starts the ad
 * SDK, finishes LaunchActivity and starts HomeActivity exactly one second later. Disagreeing
 * finishes it with nothing started. After the caches are cleared, a later launch skips the dialog.
 * The two links in the consent text must each open WebViewActivity with their own title and page.
 */
package com.zl.cartoon.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.common.WebViewActivity;
import com.zl.cartoon.module.home.TTAdManagerHolder;
import com.zl.cartoon.module.home.activity.HomeActivity;
import com.zl.cartoon.module.login.LoginManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Map;

public class LaunchActivityTest extends AppTest {

    @Test
    public void consentThenHome() {
        LaunchActivity launch = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_right).performClick();
        later(1000);
        assertTrue(launch.isFinishing());
        HomeActivity home = next(HomeActivity.class);
        waitFor(() -> true);
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void agreeStoresConsentStartsAdsAndHomeAfterASecond() throws Exception {
        // sInit is reset by reflection so that a true read later can only come from the agree tap
        // in this test.
        Field adsStarted = TTAdManagerHolder.class.getDeclaredField("sInit");
        adsStarted.setAccessible(true);
        adsStarted.set(null, false);
        launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog cannot be dismissed by back or outside taps; only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(LoginManager.getInstance().getIsSee());
        assertTrue((Boolean) adsStarted.get(null));
        // The home start is timed: nothing is queued at 999 ms, and it appears after one more ms.
        later(999);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        later(1);
        next(HomeActivity.class);
    }

    @Test
    public void disagreeClosesTheApp() {
        LaunchActivity launch = launch();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        later(1000);
        assertTrue(launch.isFinishing());
        assertFalse(LoginManager.getInstance().getIsSee());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void nextLaunchSkipsTheDialog() throws Exception {
        launch();
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        first.findViewById(R.id.btn_right).performClick();
        later(1000);
        next(HomeActivity.class);
        // Clears the in-memory caches so the second launch must read the stored consent as a new
        // process would.
        freshCaches();
        LaunchActivity second = launch();
        // No new dialog was created: the latest one is still the first launch's dialog.
        assertSame(first, ShadowAlertDialog.getLatestDialog());
        later(1000);
        assertTrue(second.isFinishing());
        next(HomeActivity.class);
    }

    @Test
    public void agreementLinkOpensUserAgreement() {
        WebView page = openLink("《用户协议》", "用户协议");
        assertEquals("https://www.cartoon.example/article/detail?id=101", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void privacyLinkOpensPrivacyPolicy() {
        WebView page = openLink("《隐私条款》", "隐私政策");
        assertEquals("https://www.cartoon.example/article/detail?id=102", shadowOf(page).getLastLoadedUrl());
    }

    /** Taps the link span over the given characters of the consent text; returns the page it opens. */
    private static WebView openLink(String link, String title) {
        launch();
        TextView content = ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_contant);
        Spanned text = (Spanned) content.getText();
        // The span must cover exactly the link's characters, neither more nor fewer, and there
        // must be only one.
        int start = text.toString().indexOf(link);
        ClickableSpan[] spans = text.getSpans(start, start + link.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(start + link.length(), text.getSpanEnd(spans[0]));
        // The span is clicked directly because a TextView in Robolectric does not turn a tap into
        // a span click.
        spans[0].onClick(content);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals(title, web.getTitle().toString());
        WebView page = web.findViewById(R.id.web_view);
        // The page is returned only once the WebView has been asked to load a URL.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        return page;
    }

    /** What a new process starts with: the stored values are read again through fresh instances. */
    private static void freshCaches() throws Exception {
        // Each pair names a class and its static map field, read by reflection and emptied.
        for (String[] f : new String[][]{{"com.renrimex.data.ObjectCache", "caches"}, {"com.renrimex.data.SingletonManager", "instances"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }
}
