/*
 * Robolectric tests of account actions reached from the home screen: logging out from the 我的 tab,
 * deleting the account, changing the avatar, and being sent back to login when the server rejects
 * the token. Each test first builds a logged-in state through LoginManager against AppServer. It
 * then walks the UI from launch, through the consent dialog, into HomeActivity, acts there, and
 * checks both the UI and LoginManager's stored account and token. Every confirmation goes through
 * confirm, which checks the latest dialog's title, presses its right button and drains the main
 * looper.
 */
package com.zl.cartoon.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;
import android.widget.TextView;

import com.renrimex.BaseApplication;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

public class AccountTest extends AppTest {

    @Test
    public void logoutFromMy() {
        // Login happens before home() launches, so HomeActivity starts with an account already
        // stored.
        loggedIn();
        HomeActivity home = home();
        assertEquals("退出登录", text(home, R.id.btn_login));
        click(home, R.id.btn_login);
        confirm("确定退出账号？");
        assertEquals("退出登陆成功！", toast());
        assertNull(LoginManager.getInstance().getAccount());
        // After logout the token reads as an empty string rather than null, so it is compared with
        // "".
        assertEquals("", LoginManager.getInstance().getAccess_token());
        assertEquals("登录", text(home, R.id.btn_login));
    }

    @Test
    public void deleteAccount() {
        loggedIn();
        click(home(), R.id.lin_delete);
        DeleteAccountActivity delete = next(DeleteAccountActivity.class);
        click(delete, R.id.btn_delete);
        confirm("确定注销账号？");
        assertEquals("注销成功！", toast());
        assertNull(LoginManager.getInstance().getAccount());
        // The delete screen is expected to be finishing once the deletion succeeds.
        assertTrue(delete.isFinishing());
    }

    @Test
    public void changeAvatar() throws Exception {
        loggedIn();
        grantStorageAndCamera();
        HomeActivity home = home();
        click(home, R.id.img_head);
        pickFromGallery(home, photo());
        // The upload completes asynchronously, so the test polls until the first user record's
        // headLogo is non-empty before reading it.
        waitFor(() -> !AppServer.records("users").get(0).get("headLogo").getAsString().isEmpty());
        String url = AppServer.records("users").get(0).get("headLogo").getAsString();
        // The stored URL must begin with the app's server_url string followed by upload/, and
        // LoginManager's account must hold the same URL.
        assertTrue(url.startsWith(home.getString(R.string.server_url) + "upload/"));
        assertEquals(url, LoginManager.getInstance().getAccount().getHeadLogo());
        waitForImage(home.findViewById(R.id.img_head).findViewById(R.id.img_view));
    }

    @Test
    public void badTokenForcesLogout() {
        // isBadToken is a static flag that can keep its value from an earlier test, so it is reset
        // before a scenario that waits for it to become true.
        BaseApplication.isBadToken = false;
        loggedIn();
        AppServer.expireTokens();
        HomeActivity home = home();
        waitFor(() -> BaseApplication.isBadToken);
        // The dialog is read only after the clock advances 2500 ms past the moment the flag is
        // set.
        later(2500);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("登录已过期，请重新登录", ((TextView) alert.findViewById(R.id.tv_title)).getText().toString());
        alert.findViewById(R.id.btn_right).performClick();
        later(200);
        next(LoginActivity.class);
        assertNull(LoginManager.getInstance().getAccount());
        assertTrue(home.isFinishing());

        // Second round: the bad token is met through a direct getUserInfo call with no new
        // HomeActivity. A new dialog, distinct from the first and showing, must still appear.
        loggedIn();
        AppServer.expireTokens();
        LoginManager.getInstance().getUserInfo((ok, msg) -> { });
        waitFor(() -> BaseApplication.isBadToken);
        later(2500);
        assertTrue(ShadowDialog.getLatestDialog() != alert && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A phone login made before the app starts, as a user who logged in on an earlier run. */
    private static void loggedIn() {
        // sendSms gets no callback, so the code is read from AppServer once it has recorded one.
        // The login then waits until LoginManager holds an account.
        String phone = "13912345678";
        LoginManager.getInstance().sendSms(phone, null);
        waitFor(() -> AppServer.smsCode(phone) != null);
        LoginManager.getInstance().authenticateByPhoneCaptcha(phone, AppServer.smsCode(phone), null);
        waitFor(() -> LoginManager.getInstance().getAccount() != null);
    }

    /** From the start through consent to HomeActivity, on the 我的 tab (Robolectric's TabHost draws no tab views to tap). */
    private static HomeActivity home() {
        launch();
        // After launch, the latest alert dialog is the consent dialog, and its right button
        // accepts.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        later(1000);
        // Robolectric only records started intents, so the activity started after consent is built
        // by hand from the recorded intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("my");
        // Idling the main looper lets the tab switch and any posted work finish before the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
