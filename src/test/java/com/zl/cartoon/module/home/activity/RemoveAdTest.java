/*
 * Robolectric tests for the close-ad payment flow from the home and my tabs. Logged out, the tap
 * only sends the user to LoginActivity. Logged in, the pay helper walks the close-ad dialog and
 * the ItemShowPayStatusView choice. Each unpaid path must leave one server order with status
 * unpaid, the chosen provider, the remark and a payment of 6.0. PaidWeChat.answerPaid sets what
 * the WeChat side reports, and unpaid() resets it after every test so a paid answer never leaks
 * into the next.
 */
package com.zl.cartoon.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.PaidWeChat;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.control.ItemShowPayStatusView;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.activity.LoginActivity;
import com.zl.cartoon.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

public class RemoveAdTest extends AppTest {

    @After
    public void unpaid() {
        PaidWeChat.answerPaid(false);
    }

    @Test
    public void loggedOutGoesToLogin() {
        click(home("my"), R.id.lin_close_ad);
        assertEquals("请先登陆！", toast());
        next(LoginActivity.class);
    }

    @Test
    public void homeButtonWeChatUnpaid() {
        loggedIn();
        grantStorageAndCamera();
        HomeActivity home = home(null);
        // The home title's right button starts hidden.
        assertEquals(View.GONE, home.findViewById(R.id.tv_base_right).getVisibility());
        // The button is only tapped once the auditing flag has cleared and the home tab has been
        // entered again by switching to my and back.
        waitFor(() -> !LoginManager.getInstance().getIsAuditing());
        tab(home, "my");
        tab(home, "home");
        click(home, R.id.tv_base_right);
        pay(0);
        next(WXPayEntryActivity.class);
        assertEquals("用户取消", toast());
        assertOrder(0);
    }

    @Test
    public void homeButtonAlipayUnpaid() {
        loggedIn();
        grantStorageAndCamera();
        HomeActivity home = home(null);
        waitFor(() -> !LoginManager.getInstance().getIsAuditing());
        tab(home, "my");
        tab(home, "home");
        click(home, R.id.tv_base_right);
        pay(R.id.lin_alipay);
        waitFor(() -> "用户取消".equals(toast()));
        assertOrder(1);
    }

    @Test
    public void myAlipayUnpaid() {
        loggedIn();
        click(home("my"), R.id.lin_close_ad);
        pay(R.id.lin_alipay);
        waitFor(() -> "用户取消".equals(toast()));
        assertOrder(1);
    }

    @Test
    public void myWeChatPaidRefreshesAccount() {
        loggedIn();
        PaidWeChat.answerPaid(true);
        HomeActivity home = home("my");
        click(home, R.id.lin_close_ad);
        pay(0);
        // what WeChat's payment notice would tell the server
        AppServer.records("users").get(0).addProperty("removeAd", true);
        next(WXPayEntryActivity.class);
        assertEquals("支付成功", toast());
        waitFor(() -> LoginManager.getInstance().getAccount().isRemoveAd());
        click(home, R.id.lin_close_ad);
        // Once the account is ad-free, a second tap on close-ad shows this toast instead of
        // starting another payment.
        assertEquals("视频广告已去除！请务重复支付", toast());
    }

    /** On the close-ad dialog: pay, then in the pay choice tap the row (0: WeChat, the default) and pay. */
    private static void pay(int row) {
        // later(30) gives the pay choice dialog time to appear before
        // ItemShowPayStatusView.getInstance is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();
        later(30);
        ItemShowPayStatusView choice = ItemShowPayStatusView.getInstance();
        if (row != 0) {
            choice.findViewById(row).performClick();
        }
        choice.findViewById(R.id.btn_pay).performClick();
        finishAnimations(choice.getWindow().getDecorView());
        // Only the WeChat row starts an activity (WXPayEntryActivity), so only that path waits for
        // one to be queued for next.
        if (row == 0) {
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        }
    }

    private static void assertOrder(int provider) {
        // Each test starts with no orders, so the first record is the order this payment created.
        JsonObject order = AppServer.records("orders").get(0);
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(provider, order.get("provider").getAsInt());
        assertEquals("AI漫画相机-去广告", order.get("remark").getAsString());
        // A delta of 0 requires the amount to be exactly 6.0.
        assertEquals(6.0, order.get("payment").getAsDouble(), 0);
    }

    private static void loggedIn() {
        // Logs in through the server: request an SMS code, wait until AppServer has issued it,
        // then authenticate with that same code until an account exists.
        String phone = "13712345678";
        LoginManager.getInstance().sendSms(phone, null);
        waitFor(() -> AppServer.smsCode(phone) != null);
        LoginManager.getInstance().authenticateByPhoneCaptcha(phone, AppServer.smsCode(phone), null);
        waitFor(() -> LoginManager.getInstance().getAccount() != null);
    }

    /** From the start through consent to HomeActivity, on the given tab if any (Robolectric's TabHost draws no tab views to tap). */
    private static HomeActivity home(String tab) {
        // The consent dialog's agree button makes LaunchActivity start HomeActivity one second
        // later; that queued intent is then built into a full activity.
        launch();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        later(1000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        if (tab != null) {
            tab(home, tab);
        }
        return home;
    }

    private static void tab(HomeActivity home, String tag) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // Idling the main looper lets the tab switch attach its fragment before the test looks up
        // views on it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
