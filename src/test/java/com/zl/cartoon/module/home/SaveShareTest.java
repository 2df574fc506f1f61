/*
 * Exercises saving and sharing from the three result screens, and sharing from the My tab and a
 * news detail page. Result screens are built directly with a CartoonInfoModel whose result image
 * is the test photo in Base64. When auditing is off and the account has no removeAd, a save first
 * shows the save-photo dialog. The saved helper checks the toast, the single file in DCIM/cartoon
 * and the success dialog, then waits until no thread of the screen is left looping. Shares are
 * checked through the WeChat response handed to WXEntryActivity, which must finish.
 */
package com.zl.cartoon.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.control.AlertDialogSavePhoto;
import com.zl.cartoon.control.AlertDialogSaveSuccess;
import com.zl.cartoon.module.home.activity.AgeCameraActivity;
import com.zl.cartoon.module.home.activity.AgeResultActivity;
import com.zl.cartoon.module.home.activity.CartoonAnalyseActivity;
import com.zl.cartoon.module.home.activity.CartoonResultActivity;
import com.zl.cartoon.module.home.activity.HomeActivity;
import com.zl.cartoon.module.home.activity.NewsDetailActivity;
import com.zl.cartoon.module.home.activity.SexResultActivity;
import com.zl.cartoon.module.home.model.CartoonInfoModel;
import com.zl.cartoon.module.home.model.NoticeInfoModel;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.model.UserInfoModel;
import com.zl.cartoon.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class SaveShareTest extends AppTest {

    /** A result screen as the camera screens start it, with the picture the server returned. */
    private static <T extends Activity> T result(Class<T> type) throws Exception {
        CartoonInfoModel model = new CartoonInfoModel();
        // The photo's bytes, Base64-encoded, become the result picture the screen shows and saves.
        model.setResultImage(Base64.encodeToString(Files.readAllBytes(photo().toPath()), Base64.DEFAULT));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("cartoonInfoModel", model);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Dialog dialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks a button in the newest dialog, lets queued work run and returns that dialog.
        dialog.findViewById(id).performClick();
        waitFor(() -> true);
        return dialog;
    }

    private static long savePhotoDialogs() {
        // Counts every AlertDialogSavePhoto shown during the test, including closed ones.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialogSavePhoto).count();
    }

    /** Waits for the save thread: the toast, then the save-success dialog; then the thread ends. */
    private static void saved(Activity result) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogSaveSuccess);
        assertEquals("保存成功！", toast());
        // Exactly one file in DCIM/cartoon, so each save must write a single picture there.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "cartoon").listFiles();
        assertEquals(1, files.length);
        savingThreadEnds(result);
    }

    /** Once its toast has had its time, no thread of the screen is left looping. */
    public static void savingThreadEnds(Activity screen) {
        // Lets the toast's time pass before the threads are inspected.
        later(4000);
        // Ends when no live thread is both inside Looper.loop and running code of a nested or
        // anonymous class of the screen, recognised by the screen's class name followed by $.
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                Arrays.stream(stack).anyMatch(f -> f.getClassName().equals("android.os.Looper") && f.getMethodName().equals("loop"))
                && Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith(screen.getClass().getName() + "$"))));
    }

    private static void answersShare() {
        // Peeks without removing the intent, so next can still take the same one below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue(intent.getSerializableExtra("response") instanceof SendMessageToWX.Resp);
        assertTrue(next(WXEntryActivity.class).isFinishing());
    }

    @Test
    public void saveAfterRewardedVideoThenDrawAgain() throws Exception {
        // With auditing off, the save first offers the rewarded video, whose button is clicked
        // next.
        LoginManager.getInstance().setIsAuditing(false);
        grantStorageAndCamera();
        CartoonResultActivity result = result(CartoonResultActivity.class);
        click(result, R.id.lin_down);
        dialog(R.id.btn_show_ad);
        saved(result);
        // The success dialog's draw-again button starts a new pick from the result screen.
        dialog(R.id.btn_draw_again);
        File photo = photo();
        pickFromGallery(result, photo);
        // The result screen finishes, and the picked photo goes to a new cartoon analysis.
        assertTrue(result.isFinishing());
        assertEquals(photo.getPath(), next(CartoonAnalyseActivity.class).getIntent().getStringExtra("file"));
    }

    @Test
    public void saveWhileAuditingAndDrawAgainFromResult() throws Exception {
        grantStorageAndCamera();
        AgeResultActivity result = result(AgeResultActivity.class);
        click(result, R.id.lin_down);
        saved(result);
        // With auditing on (it is not switched off here), the save skips the save-photo dialog.
        assertEquals(0, savePhotoDialogs());
        // The success dialog is dismissed so the following click reaches the screen.
        ShadowDialog.getLatestDialog().dismiss();
        click(result, R.id.lin_draw_again);
        File photo = photo();
        pickFromGallery(result, photo);
        assertEquals(photo.getPath(), next(AgeCameraActivity.class).getIntent().getStringExtra("file"));
    }

    @Test
    public void saveWithAdsRemoved() throws Exception {
        LoginManager.getInstance().setIsAuditing(false);
        // An account with removeAd true saves without the save-photo dialog even with auditing
        // off.
        LoginManager.getInstance().setAccount(new Gson().fromJson("{\"name\":\"u\",\"removeAd\":true}", UserInfoModel.class));
        grantStorageAndCamera();
        SexResultActivity result = result(SexResultActivity.class);
        click(result, R.id.lin_down);
        saved(result);
        assertEquals(0, savePhotoDialogs());
    }

    @Test
    public void shareUnlocksSave() throws Exception {
        LoginManager.getInstance().setIsAuditing(false);
        grantStorageAndCamera();
        SexResultActivity result = result(SexResultActivity.class);
        click(result, R.id.lin_down);
        // Shares from the save-photo dialog instead of watching the video.
        dialog(R.id.btn_share);
        answersShare();
        // After the share has been answered, a second save goes straight through; the count of 1
        // is the dialog from the first click alone.
        click(result, R.id.lin_down);
        saved(result);
        assertEquals(1, savePhotoDialogs());
    }

    @Test
    public void saveDeniedAsksForTheSetting() throws Exception {
        AgeResultActivity result = result(AgeResultActivity.class);
        click(result, R.id.lin_down);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(result).getLastRequestedPermission().requestedPermissions[0]);
        // Both storage permissions are denied.
        result.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // The dialog's right button opens the app's details settings, for a result.
        dialog(R.id.btn_right);
        Intent settings = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Coming back from settings without a grant must leave the screen open.
        shadowOf(result).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertFalse(result.isFinishing());
    }

    @Test
    public void shareFromMy() {
        launch();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        later(1000);
        HomeActivity home = next(HomeActivity.class);
        // Robolectric's TabHost shadow keeps tabs off the TabWidget, so the tab is chosen as its tap would.
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("my");
        // Waits until the My tab's share row is in the view tree before clicking it.
        waitFor(() -> home.findViewById(R.id.lin_share) != null);
        click(home, R.id.lin_share);
        answersShare();
    }

    @Test
    public void shareNewsDetail() {
        NoticeInfoModel notice = new NoticeInfoModel();
        notice.setTitle("头条");
        // The page gets its title and link as extras, together with the notice model.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("title", "头条").putExtra("url", "https://www.news-site.example/Article?id=1").putExtra("noticeInfoModel", notice);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // Both the share row and the title bar's right button share, and each answer is consumed
        // before the next click.
        click(detail, R.id.lin_share);
        answersShare();
        click(detail, R.id.tv_base_right);
        answersShare();
    }
}
