/*
 * Robolectric tests of HairFragment, hosted in a bare FragmentActivity via NewsFragmentTest.host.
 * They cover paying the design fee through WeChat, refusal when WeChat is not installed, and the
 * consultation chat in TakingActivity. The payment test drives the whole path: the fee button, a
 * login redirect, order creation on AppServer, WXPayEntryActivity, and PaySuccessActivity, where
 * the designer's WeChat id is copied to the clipboard and WeChat is launched. The chat tests call
 * the chat WebView's file chooser directly through its WebChromeClient and answer permission
 * requests and activity results by hand. PaidWeChat's paid answer is set inside a test and reset
 * to false after each one.
 */
package com.zl.cartoon.module.home.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.PaidWeChat;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.activity.LoginActivity;
import com.zl.cartoon.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import server.AppServer;

public class HairFragmentTest extends AppTest {

    @After
    public void unpaid() {
        // Runs after every test, so a test that sets the paid answer to true cannot make a later
        // test's payment succeed.
        PaidWeChat.answerPaid(false);
    }

    @Test
    public void designFeePaidThroughWeChatShowsDesigner() {
        // WeChat must appear installed for the fee button to go on; designFeeNeedsWeChat covers
        // the case where it is absent.
        installWeChat();
        AppServer.setSetting("wxName", "hair_designer_01");
        FragmentActivity host = NewsFragmentTest.host(new HairFragment());
        // The price text appears once the fragment's data has loaded, so waiting for 9.9 ensures
        // the page is ready before the tap.
        waitFor(() -> "9.9".equals(text(host, R.id.tv_now_price)));
        click(host, R.id.btn_sheji);
        // With no account stored yet, the fee button leads to LoginActivity.
        next(LoginActivity.class);

        login();
        PaidWeChat.answerPaid(true);
        click(host, R.id.tv_sheji);
        // The wait also requires a prepayid field, so the order is read only after the server has
        // added it, not merely stored the order.
        waitFor(() -> AppServer.records("orders").size() == 1 && AppServer.records("orders").get(0).has("prepayid"));
        JsonObject order = AppServer.records("orders").get(0);
        assertEquals("设计费", order.get("remark").getAsString());
        assertEquals("2", order.getAsJsonArray("carts").get(0).getAsJsonObject().get("goodId").getAsString());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(WXPayEntryActivity.class);
        assertEquals("支付成功", toast());
        // Each screen in the payment chain starts asynchronously, so the test waits for a pending
        // start before each next() call.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PaySuccessActivity success = next(PaySuccessActivity.class);
        assertEquals("hair_designer_01", text(success, R.id.tv_wxid));

        click(success, R.id.btn_copy);
        assertEquals("微信号已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) success.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hair_designer_01", clipboard.getText().toString());
        // After the copy, the success screen starts an activity whose component class is WeChat's
        // LauncherUI.
        Intent weChat = shadowOf(success).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", weChat.getComponent().getClassName());
    }

    @Test
    public void designFeeNeedsWeChat() {
        login();
        FragmentActivity host = NewsFragmentTest.host(new HairFragment());
        waitFor(() -> "9.9".equals(text(host, R.id.tv_now_price)));
        click(host, R.id.btn_sheji);
        assertEquals("请先安装微信！", toast());
        // Without WeChat, the tap shows a toast and no order reaches the server.
        assertEquals(0, AppServer.records("orders").size());
    }

    @Test
    public void consultationOpensChat() {
        FragmentActivity host = NewsFragmentTest.host(new HairFragment());
        click(host, R.id.btn_zixun);
        TakingActivity taking = next(TakingActivity.class);
        String url = shadowOf((WebView) taking.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url.startsWith("https://tb.53kf.com/code/client/"));
    }

    /**
     * The chat page's file input, single or multiple, as its WebView asks the app: what the page
     * was answered after the user's steps (an empty array while it has no answer).
     */
    private static Uri[] choose(TakingActivity taking, int mode, Runnable steps) {
        // A one-element array lets the callback lambda replace the answer. It starts as an empty
        // array, so an unanswered chooser returns length zero, which is distinct from the null
        // returned when a read fails.
        Uri[][] chosen = {new Uri[0]};
        // The chooser is called with a null WebView. Its params report only the requested mode;
        // every other field is empty or null.
        shadowOf((WebView) taking.findViewById(R.id.web_view)).getWebChromeClient().onShowFileChooser(null, uris -> chosen[0] = uris,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return mode; }
                    public String[] getAcceptTypes() { return new String[0]; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return null; }
                });
        // The steps run after the chooser call, so they act on whatever request or dialog the
        // chooser raised.
        steps.run();
        return chosen[0];
    }

    private static void pick(TakingActivity taking, Uri file) {
        // Takes the activity-for-result request the chooser started and answers it with RESULT_OK
        // and the file as the data URI.
        Intent request = shadowOf(taking).getNextStartedActivityForResult().intent;
        shadowOf(taking).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file));
    }

    @Test
    public void chatFileInputGetsTheFilePickedAfterStorageIsGranted() throws Exception {
        FragmentActivity host = NewsFragmentTest.host(new HairFragment());
        click(host, R.id.btn_zixun);
        TakingActivity taking = next(TakingActivity.class);
        Uri photo = Uri.fromFile(photo());
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        Uri[] files = choose(taking, WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE, () -> {
            grantStorageAndCamera();
            // Robolectric does not deliver permission results on its own, so the grant is made in
            // the shadow application and then handed to onRequestPermissionsResult directly.
            taking.onRequestPermissionsResult(259, read, new int[]{PackageManager.PERMISSION_GRANTED});
            pick(taking, photo);
        });
        assertArrayEquals(new Uri[]{photo}, files);

        // Storage is denied again so that the single-file mode also goes through the permission
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri[] pictures = choose(taking, WebChromeClient.FileChooserParams.MODE_OPEN, () -> {
            // In single mode a list dialog appears first; its first item is clicked before the
            // grant.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            grantStorageAndCamera();
            taking.onRequestPermissionsResult(257, read, new int[]{PackageManager.PERMISSION_GRANTED});
            pick(taking, photo);
        });
        assertArrayEquals(new Uri[]{photo}, pictures);
    }

    @Test
    public void chatFileInputIsAnsweredWhenThePickedFileCannotBeRead() {
        grantStorageAndCamera();
        FragmentActivity host = NewsFragmentTest.host(new HairFragment());
        click(host, R.id.btn_zixun);
        TakingActivity taking = next(TakingActivity.class);
        // A content URI whose registered stream throws on its first read.
        Uri unreadable = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        shadowOf(taking.getContentResolver()).registerInputStream(unreadable, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("gone");
            }
        });
        Uri[] files = choose(taking, WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE, () -> pick(taking, unreadable));
        // Null, rather than the initial empty array, shows the chooser was answered after the
        // failed read; the failure also produces a toast.
        assertNull(files);
        assertEquals("获取文件失败", toast());
    }

    private static void installWeChat() {
        // Registers a bare package named com.tencent.mm with the shadow PackageManager.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static void login() {
        String phone = "13800000000";
        // One flag serves both steps: it becomes true in the SMS callback, then is reset and set
        // to the login result.
        boolean[] done = new boolean[1];
        LoginManager.getInstance().sendSms(phone, (ok, msg) -> done[0] = true);
        waitFor(() -> done[0]);
        LoginManager.getInstance().authenticateByPhoneCaptcha(phone, AppServer.smsCode(phone), (ok, msg) -> done[0] = ok);
        // The login callback must arrive after this reset for the wait to end.
        done[0] = false;
        waitFor(() -> done[0]);
    }
}
