/*
 * Checks that cancel on the logout confirmation closes the dialog and keeps the user logged in.
 * The test logs in through the server, opens the my tab, taps the button that shows the logout
 * alert, and checks the alert's title and left button before tapping it.
 */
package com.zl.cartoon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TabHost;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.module.home.activity.HomeActivity;
import com.zl.cartoon.module.login.LoginManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

public class DialogUtilTest extends AppTest {

    @Test
    public void cancelOnTheLogoutAlertClosesItAndKeepsTheAccount() {
        // Logs in with an SMS code issued by AppServer, waiting for the code and then for the
        // login to complete.
        LoginManager.getInstance().sendSms("13800138000", null);
        waitFor(() -> AppServer.smsCode("13800138000") != null);
        LoginManager.getInstance().authenticateByPhoneCaptcha("13800138000", AppServer.smsCode("13800138000"), null);
        waitFor(() -> LoginManager.getInstance().isLogin());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("my");
        // Gives the my tab time to attach before its login button is tapped.
        later(100);
        click(home, R.id.btn_login);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("确定退出账号？", text(alert, R.id.tv_title));
        assertEquals("取消", text(alert, R.id.btn_left));
        alert.findViewById(R.id.btn_left).performClick();
        assertFalse(alert.isShowing());
        assertTrue(LoginManager.getInstance().isLogin());
        // The button still offers logout, so the page shows the account as kept.
        assertEquals("退出登录", text(home, R.id.btn_login));
    }

    /**
     * Reads a TextView's text from inside the dialog by id.
     */
    private static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}
