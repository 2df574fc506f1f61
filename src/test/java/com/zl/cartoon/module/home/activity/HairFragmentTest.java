package com.zl.cartoon.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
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

import java.util.List;

import server.AppServer;

public class HairFragmentTest extends AppTest {

    @After
    public void unpaid() {
        PaidWeChat.answerPaid(false);
    }

    @Test
    public void designFeePaidThroughWeChatShowsDesigner() {
        installWeChat();
        AppServer.setSetting("wxName", "hair_designer_01");
        FragmentActivity host = NewsFragmentTest.host(new HairFragment());
        waitFor(() -> "9.9".equals(text(host, R.id.tv_now_price)));
        click(host, R.id.btn_sheji);
        next(LoginActivity.class);

        login();
        PaidWeChat.answerPaid(true);
        click(host, R.id.tv_sheji);
        waitFor(() -> AppServer.records("orders").size() == 1 && AppServer.records("orders").get(0).has("prepayid"));
        JsonObject order = AppServer.records("orders").get(0);
        assertEquals("设计费", order.get("remark").getAsString());
        assertEquals("2", order.getAsJsonArray("carts").get(0).getAsJsonObject().get("goodId").getAsString());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(WXPayEntryActivity.class);
        assertEquals("支付成功", toast());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PaySuccessActivity success = next(PaySuccessActivity.class);
        assertEquals("hair_designer_01", text(success, R.id.tv_wxid));

        click(success, R.id.btn_copy);
        assertEquals("微信号已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) success.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hair_designer_01", clipboard.getText().toString());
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
        assertEquals(0, AppServer.records("orders").size());
    }

    @Test
    public void consultationOpensChat() {
        FragmentActivity host = NewsFragmentTest.host(new HairFragment());
        click(host, R.id.btn_zixun);
        TakingActivity taking = next(TakingActivity.class);
        String url = shadowOf((WebView) taking.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://tb.53kf.com/code/client/"));
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static void login() {
        String phone = "13800000000";
        boolean[] done = new boolean[1];
        LoginManager.getInstance().sendSms(phone, (ok, msg) -> done[0] = true);
        waitFor(() -> done[0]);
        LoginManager.getInstance().authenticateByPhoneCaptcha(phone, AppServer.smsCode(phone), (ok, msg) -> done[0] = ok);
        done[0] = false;
        waitFor(() -> done[0]);
    }
}
