/*
 * Checks that opening the web page screen shows the waiting dialog built from the library's
 * layout, and that the dialog closes once the page has loaded.
 */
package com.renrimex.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.renrimex.R;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.common.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AlertDialogManagerTest extends AppTest {

    @Test
    public void waitingDialogIsTheLibraryLayoutAndHidesOnReply() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "隐私政策").putExtra("url", "");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The first dialog shown since the test began is taken to be the waiting dialog.
        Dialog waiting = ShadowDialog.getShownDialogs().get(0);
        // R here is the library's resource class, while the WebView below is found through the
        // app's R.
        assertNotNull(waiting.findViewById(R.id.dialog_view));
        WebView page = web.findViewById(com.zl.cartoon.R.id.web_view);
        // Loading finishes off the main thread, so the looper is idled until the WebView reports a
        // URL.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertFalse(waiting.isShowing());
        assertTrue(shadowOf(waiting).hasBeenDismissed());
    }
}
