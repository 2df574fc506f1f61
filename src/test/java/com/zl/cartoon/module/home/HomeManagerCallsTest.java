/*
 * Calls HomeManager methods one at a time against the test server and checks the decoded reply
 * and, for writing calls, what the server stored. Each test passes its request to call, which
 * supplies the callback, waits for the reply and fails on any error. Tests that need a user first
 * sign in through login, which sends an SMS code and then authenticates with the code the server
 * issued for that phone.
 */
package com.zl.cartoon.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.renrimex.actions.Action2;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.module.home.model.FaceShapeInfoModel;
import com.zl.cartoon.module.home.model.TestLogInfoModel;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.model.UserInfoModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import server.AppServer;

/** The HomeManager calls no screen makes yet, each against the server. */
public class HomeManagerCallsTest extends AppTest {

    @Test
    public void analysisOfAFaceShape() {
        FaceShapeInfoModel shape = call(cb -> HomeManager.getInstance().getAnalysis("1", "1", cb));
        assertEquals("圆脸", shape.getFaceShape());
        assertEquals(1, shape.getGender());
        assertEquals("圆脸男生适合两侧铲短、顶部蓬松的发型，拉长脸部线条。", shape.getAnalysis());
    }

    @Test
    public void hairstylesForShapeAndGender() {
        // The result must hold three distinct entries, all among the three square-face files;
        // order is not checked, but duplicates are not allowed.
        List<String> hairs = call(cb -> HomeManager.getInstance().getRandomRemend("方脸", "0", cb));
        assertEquals(3, new HashSet<>(hairs).size());
        assertTrue(hairs.toString(), Arrays.asList("hair/f_square_1.png", "hair/f_square_2.png", "hair/f_square_3.png").containsAll(hairs));
    }

    @Test
    public void hairColoursForGender() {
        // The check accepts any three distinct files out of the four colour files.
        List<String> colours = call(cb -> HomeManager.getInstance().getRandomRemendColor("1", cb));
        assertEquals(3, new HashSet<>(colours).size());
        assertTrue(colours.toString(), Arrays.asList("color/black.png", "color/brown.png", "color/grey.png", "color/blue_black.png").containsAll(colours));
    }

    @Test
    public void vipOfTheLoggedInUser() {
        login();
        // Set after sign-in so the flag is in place on the server when isVip asks.
        AppServer.setSetting("vip", true);
        Boolean vip = call(cb -> HomeManager.getInstance().isVip(cb));
        assertEquals(true, vip);
    }

    @Test
    public void payProvidersFromServer() {
        // The server is told to offer only provider 1, and the list must come back unchanged.
        AppServer.setSetting("payProviders", Arrays.asList(1));
        List<Integer> providers = call(cb -> HomeManager.getInstance().getPayProvider(cb));
        assertEquals(Arrays.asList(1), providers);
    }

    @Test
    public void hairTestLogStoredForUser() {
        login();
        TestLogInfoModel log = call(cb -> HomeManager.getInstance().createTestHairLog("https://www.files-server.example/share/a.jpg", "圆脸", "0", cb));
        // The first hairLogs record is taken as the one just created. Its id must match the
        // returned log, and its userId must match the first user's id.
        JsonObject stored = AppServer.records("hairLogs").get(0);
        assertEquals(stored.get("id").getAsString(), log.getId());
        assertEquals("https://www.files-server.example/share/a.jpg", stored.get("imgUrl").getAsString());
        assertEquals("圆脸", stored.get("faceShape").getAsString());
        assertEquals(AppServer.records("users").get(0).get("id"), stored.get("userId"));
    }

    @Test
    public void profileUpdateStored() {
        login();
        UserInfoModel account = LoginManager.getInstance().getAccount();
        // Only the head logo of the cached account is changed before the whole account is sent;
        // the returned string must equal the stored user's name.
        account.setHeadLogo("https://www.files-server.example/upload/head.jpg");
        String name = call(cb -> HomeManager.getInstance().update(account, cb));
        JsonObject user = AppServer.records("users").get(0);
        assertEquals(user.get("name").getAsString(), name);
        assertEquals("https://www.files-server.example/upload/head.jpg", user.get("headLogo").getAsString());
    }

    /** Makes a call and returns its result once the server has answered without error. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<Action2<String, T>> request) {
        // Slot 0 holds "ok" or the error, and slot 1 holds the data. A non-null slot 0 marks that
        // the reply has arrived, which is why success is stored as "ok" rather than left null.
        Object[] reply = new Object[2];
        request.accept((error, data) -> {
            reply[0] = error == null ? "ok" : error;
            reply[1] = data;
        });
        waitFor(() -> reply[0] != null);
        assertEquals("ok", reply[0]);
        // The cast is unchecked, so a wrong T only fails where the caller uses the value.
        return (T) reply[1];
    }

    private static void login() {
        String phone = "13900000000";
        boolean[] done = new boolean[1];
        // The SMS reply is awaited whatever its outcome, since done is set regardless of ok.
        LoginManager.getInstance().sendSms(phone, (ok, msg) -> done[0] = true);
        waitFor(() -> done[0]);
        // Reset so the wait below tracks only the authentication reply, which sets done only when
        // it succeeds.
        done[0] = false;
        LoginManager.getInstance().authenticateByPhoneCaptcha(phone, AppServer.smsCode(phone), (ok, msg) -> done[0] = ok);
        waitFor(() -> done[0]);
    }
}
