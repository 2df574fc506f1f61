/*
 * Robolectric tests for LoginActivity. The phone path is checked from the my tab: sending a code
 * starts the countdown, and the right code logs in and updates the tab's name and button. Bad
 * numbers, a missing code and a wrong code are refused without logging in. WeChat and QQ need the
 * agreement checked first, and each then logs in with its own user name prefix.
 */
package com.zl.cartoon.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.module.home.activity.HomeActivity;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AppServer;

public class LoginActivityTest extends AppTest {
    private static final String PHONE = "13812345678";

    @Test
    public void phoneLoginFromMy() {
        ActivityController<HomeActivity> home = home();
        click(home.get(), R.id.btn_login);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.edt_phone, PHONE);
        click(login, R.id.tv_get_code);
        waitFor(() -> "验证码发送成功！".equals(toast()));
        // After a code is sent the button shows the countdown label and stays disabled.
        assertTrue(text(login, R.id.tv_get_code).endsWith("秒后重新获取"));
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        type(login, R.id.edt_pwd, AppServer.smsCode(PHONE));
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertFalse(LoginManager.getInstance().getAccess_token().isEmpty());
        // Pausing and resuming HomeActivity makes the my tab re-read the account that was just
        // logged in.
        home.pause().resume();
        // The shown name must be the one the server stored for the new user.
        assertEquals(AppServer.records("users").get(0).get("name").getAsString(), text(home.get(), R.id.tv_name));
        assertEquals("退出登录", text(home.get(), R.id.btn_login));
    }

    @Test
    public void phoneLoginRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This number is refused before any code is requested.
        type(login, R.id.edt_phone, "12345678901");
        click(login, R.id.tv_get_code);
        assertEquals("请输入正确手机号", toast());
        type(login, R.id.edt_phone, PHONE);
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", toast());
        click(login, R.id.tv_get_code);
        waitFor(() -> AppServer.smsCode(PHONE) != null);
        // Picks a code that cannot match the server's: 111111 if the real code is 000000, else
        // 000000.
        type(login, R.id.edt_pwd, "000000".equals(AppServer.smsCode(PHONE)) ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A wrong code leaves the screen open and no account set.
        assertNull(LoginManager.getInstance().getAccount());
    }

    @Test
    public void socialLoginNeedsAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.img_wechat);
        assertEquals("请先同意协议", toast());
        click(login, R.id.img_qq);
        assertEquals("请先同意协议", toast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);

        // Two taps on lin_ok end with the agreement not given: a fresh LoginActivity still shows
        // lin_show_xy and refuses QQ.
        click(login, R.id.lin_ok);
        click(login, R.id.lin_ok);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.lin_show_xy).getVisibility());
        click(again, R.id.img_qq);
        assertEquals("请先同意协议", toast());
    }

    @Test
    public void weChatLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.lin_ok);
        click(login, R.id.img_wechat);
        // WeChat login goes through WXEntryActivity, which must be started before the login screen
        // closes.
        next(WXEntryActivity.class);
        waitFor(login::isFinishing);
        assertTrue(LoginManager.getInstance().getAccount().getName().startsWith("微信用户"));
    }

    @Test
    public void qqLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.lin_ok);
        click(login, R.id.img_qq);
        // QQ login finishes the screen without any WeChat-style activity between.
        waitFor(login::isFinishing);
        assertEquals("登陆成功！", toast());
        assertTrue(LoginManager.getInstance().getAccount().getName().startsWith("QQ用户"));
    }

    /** From the start through consent to HomeActivity, on the 我的 tab (Robolectric's TabHost draws no tab views to tap). */
    private static ActivityController<HomeActivity> home() {
        // Consent is accepted, then the home intent queued one second later is built into a
        // controller so the caller can pause and resume it.
        launch();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        later(1000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        ((TabHost) home.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("my");
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }
}
