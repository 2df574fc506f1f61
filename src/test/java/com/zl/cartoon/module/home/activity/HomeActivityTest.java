/*
 * Robolectric tests of HomeActivity from launch onward. They cover its three tabs and title,
 * refreshing or dropping the stored account against AppServer, and the version check that asks,
 * downloads and installs an APK. They also cover ending the auditing state, the exit dialog on
 * back, and the 我的 tab's contact list and agreement pages. Most tests reach the activity through
 * openHome, which calls setIsSee(true) before launching, advances 1000 ms and takes the started
 * HomeActivity. The update tests grant storage, set the server's version to 30, and then press the
 * update dialog's right button.
 */
package com.zl.cartoon.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.common.WebViewActivity;
import com.zl.cartoon.control.ItemSelectorView;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.model.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.AppServer;

public class HomeActivityTest extends AppTest {

    @Test
    public void homeShowsItsThreeTabs() {
        HomeActivity home = openHome();
        // The tabHost field is read directly; the starting tab is tagged "home".
        assertEquals("home", home.tabHost.getCurrentTabTag());
        assertEquals("首页", tabName(home, "home"));
        // The news tab shows no name.
        assertEquals("", tabName(home, "news"));
        assertEquals("我的", tabName(home, "my"));
        assertEquals("AI漫画相机", home.getTitle().toString());
    }

    @Test
    public void accountIsRefreshedFromTheServer() {
        logIn("13800138000");
        // The server record changes after login, so the new name can reach the local account only
        // through a refresh when home opens.
        AppServer.records("users").get(0).addProperty("name", "新名字");
        openHome();
        waitFor(() -> "新名字".equals(LoginManager.getInstance().getAccount().getName()));
    }

    @Test
    public void noServerUserLogsOutLocally() {
        // An empty UserInfoModel is stored with no matching user on the server; opening home must
        // end logged out.
        LoginManager.getInstance().setAccount(new UserInfoModel());
        openHome();
        waitFor(() -> !LoginManager.getInstance().isLogin());
    }

    @Test
    public void newerVersionAsksAndDownloadsTheApk() throws Exception {
        grantStorageAndCamera();
        AppServer.setUpdateVersion(30);
        openHome();
        // Other dialogs may be latest first, so the wait checks for a dialog before matching its
        // title.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "发现新版本".equals(dialogText(R.id.tv_title)));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The update prompt cannot be dismissed by cancelling.
        assertFalse(shadowOf(ask).isCancelable());
        ask.findViewById(R.id.btn_right).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "download/cartoonCamera.apk");
        // An APK is a ZIP archive whose first byte is 'P', so this checks that real archive
        // content was written to the final name.
        assertEquals('P', Files.readAllBytes(apk.toPath())[0]);
        // Finding a newer version also leaves the auditing flag false.
        assertFalse(LoginManager.getInstance().getIsAuditing());
    }

    @Test
    public void leftoverPartialApkIsReplacedWhenTheServerSendsTheWholeFile() throws Exception {
        // A four-byte .tp file sits where a partial download would be. After the full download it
        // must be gone, and the apk must be complete.
        File partial = new File(Environment.getExternalStorageDirectory(), "download/cartoonCamera.apk.tp");
        partial.getParentFile().mkdirs();
        Files.write(partial.toPath(), "half".getBytes());
        grantStorageAndCamera();
        AppServer.setUpdateVersion(30);
        openHome();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "发现新版本".equals(dialogText(R.id.tv_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        File apk = new File(Environment.getExternalStorageDirectory(), "download/cartoonCamera.apk");
        assertEquals('P', Files.readAllBytes(apk.toPath())[0]);
        assertFalse(partial.exists());
    }

    @Test
    public void failedApkDownloadClosesTheProgressAndSaysSo() {
        grantStorageAndCamera();
        AppServer.setUpdateVersion(30);
        openHome();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "发现新版本".equals(dialogText(R.id.tv_title)));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The server stops after the prompt appears but before the click, so the download itself
        // fails.
        AppServer.stop();
        ask.findViewById(R.id.btn_right).performClick();
        // Right after the click, the latest dialog is the download progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        assertTrue(ShadowToast.showedToast("下载失败，请稍后重试"));
    }

    @Test
    public void sameVersionEndsAuditingOnlyWithStoragePermission() {
        // The activity is set up before storage is granted, so auditing is still true at the first
        // check.
        LoginManager.getInstance().setIsSee(true);
        launch();
        later(1000);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> true);
        assertTrue(LoginManager.getInstance().getIsAuditing());
        grantStorageAndCamera();
        // Pausing and resuming after the grant must end the auditing state.
        home.pause().resume();
        waitFor(() -> !LoginManager.getInstance().getIsAuditing());
    }

    @Test
    public void backAsksAndFinishLeaves() {
        HomeActivity home = openHome();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_finish).performClick();
        assertTrue(home.isFinishing());
        assertFalse(exit.isShowing());
    }

    @Test
    public void myTabShowsContactAgreementsAndPrivacy() {
        HomeActivity home = openHome();
        home.tabHost.setCurrentTabByTag("my");
        later(100);
        click(home, R.id.tv_call);
        // ItemSelectorView is reached through static methods, not through the activity.
        assertTrue(ItemSelectorView.isshow());
        ListView list = ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        // The selector holds exactly one row, the service contact.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("联系客服：service@app.example",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
        click(home, R.id.lin_xieyi);
        // Each agreement row opens a WebViewActivity, checked by its title.
        assertEquals("用户协议", next(WebViewActivity.class).getTitle().toString());
        click(home, R.id.lin_yinsi);
        assertEquals("隐私政策", next(WebViewActivity.class).getTitle().toString());
    }

    private static HomeActivity openHome() {
        // Same launch path as sameVersionEndsAuditingOnlyWithStoragePermission, but with
        // HomeActivity taken through next().
        LoginManager.getInstance().setIsSee(true);
        launch();
        later(1000);
        return next(HomeActivity.class);
    }

    /** A user who logged in by phone earlier: the server knows them and the token is stored. */
    private static void logIn(String phone) {
        LoginManager.getInstance().sendSms(phone, null);
        waitFor(() -> AppServer.smsCode(phone) != null);
        LoginManager.getInstance().authenticateByPhoneCaptcha(phone, AppServer.smsCode(phone), null);
        waitFor(() -> LoginManager.getInstance().isLogin());
    }

    /** Robolectric's TabHost keeps the tab specs without drawing the tab bar: read each tab's own view. */
    private static String tabName(HomeActivity home, String tag) {
        View tab = shadowOf(shadowOf(home.tabHost).getSpecByTag(tag)).getIndicatorAsView();
        return ((TextView) tab.findViewById(R.id.tv_name)).getText().toString();
    }

    private static String dialogText(int id) {
        TextView view = ShadowDialog.getLatestDialog().findViewById(id);
        // Returns null when the latest dialog lacks that view, so the callers' equals check yields
        // false instead of throwing.
        return view == null ? null : view.getText().toString();
    }
}
