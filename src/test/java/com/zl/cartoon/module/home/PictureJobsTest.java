/*
 * Runs the photo features from the home screen through to their result screens: cartoon, age
 * change and gender swap. It also covers gallery and camera picking, permission prompts and
 * failure cases. Most tests grant storage and camera, open home through the consent dialog, click
 * an entry, hand a photo back as if it had been picked, and follow the next started activity.
 * Helpers wait for background work: analysed for the staged cartoon analysis and compressed for
 * the compressor thread. videoPlayed reads the log to tell whether the rewarded video ran. Result
 * pictures are read from img_result and compared by width or by colour spread.
 */
package com.zl.cartoon.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.renrimex.ui.control.AutoSizeListView;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.control.ItemSelectorView;
import com.zl.cartoon.module.home.activity.AgeCameraActivity;
import com.zl.cartoon.module.home.activity.AgeResultActivity;
import com.zl.cartoon.module.home.activity.CartoonAnalyseActivity;
import com.zl.cartoon.module.home.activity.CartoonResultActivity;
import com.zl.cartoon.module.home.activity.HomeActivity;
import com.zl.cartoon.module.home.activity.SexCameraActivity;
import com.zl.cartoon.module.home.activity.SexResultActivity;
import com.zl.cartoon.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import server.AppServer;

public class PictureJobsTest extends AppTest {

    /** Consent given, home shown; with storage granted its update check (server version 29) turns auditing off. */
    private HomeActivity home() {
        launch();
        // Accepts the dialog shown at launch; after 1000 ms the app moves on to HomeActivity.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        later(1000);
        HomeActivity home = next(HomeActivity.class);
        // The condition is true from the start, so this wait only lets queued replies, such as the
        // update check, be handled.
        waitFor(() -> true);
        return home;
    }

    private static boolean videoPlayed() {
        // Searches every captured log under that tag for a message ending in "rewardVideoAd
        // complete".
        return ShadowLog.getLogsForTag("HairAnalyseActivity").stream().anyMatch(l -> l.msg.endsWith("rewardVideoAd complete"));
    }

    private static Bitmap shown(android.app.Activity activity) {
        // Assumes the result image holds a BitmapDrawable; any other drawable throws a
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_result)).getDrawable()).getBitmap();
    }

    /** Waits for the analysis reply, then lets the five steps appear 600 ms apart. */
    private static void analysed(CartoonAnalyseActivity analyse) {
        waitFor(() -> analyse.findViewById(R.id.img_0).getVisibility() == View.VISIBLE);
        // img_0 is already visible when the wait ends, so four more 600 ms steps reach the fifth
        // step and the result button.
        for (int i = 0; i < 4; i++) {
            later(600);
        }
    }

    private static <T extends android.app.Activity> T start(Class<T> type, String file) {
        // The screen is started directly, with the photo path in the file extra that the later
        // tests read back from started screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("file", file);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void cartoonFromCentreButtonAfterRewardedVideo() throws Exception {
        // The image is 1000 by 1000 pixels of seeded random colours. It compresses poorly as JPEG,
        // so the file is large enough for the app's compression to shrink it, and seed 1 keeps it
        // the same on every run.
        File big = File.createTempFile("big", ".jpg");
        BufferedImage image = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 1000; x++) {
            for (int y = 0; y < 1000; y++) {
                image.setRGB(x, y, random.nextInt(0xffffff));
            }
        }
        ImageIO.write(image, "jpg", big);
        grantStorageAndCamera();
        HomeActivity home = home();
        click(home, R.id.lin_take_cartoon);
        pickFromGallery(home, big);
        CartoonAnalyseActivity analyse = next(CartoonAnalyseActivity.class);
        analysed(analyse);
        // The photo directory must hold exactly one file, the compressed copy, and that copy must
        // be smaller than the source.
        File[] compressed = new File(FileUtils.getPhotoDir()).listFiles();
        assertEquals(1, compressed.length);
        assertTrue(compressed[0].length() < big.length());
        for (int id : new int[]{R.id.img_0, R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.btn_result}) {
            assertEquals(View.VISIBLE, analyse.findViewById(id).getVisibility());
        }
        click(analyse, R.id.btn_result);
        // Auditing is off here (server version 29), so reaching the result requires the rewarded
        // video to have played.
        assertTrue(videoPlayed());
        assertTrue(analyse.isFinishing());
        Bitmap bitmap = shown(next(CartoonResultActivity.class));
        // The result keeps the source width of 1000 but must differ from the compressed input
        // picture.
        assertEquals(1000, bitmap.getWidth());
        assertFalse(bitmap.sameAs(BitmapFactory.decodeFile(compressed[0].getPath())));
    }

    @Test
    public void galleryPickFromAProviderWithoutFilePathsIsRefused() {
        // The provider's cursor offers only a display name column and no file path column.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        cursor.addRow(new Object[]{"face.jpg"});
        ShadowContentResolver.registerProviderInternal("photos.example", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return cursor; }
            public String getType(Uri uri) { return "image/jpeg"; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        grantStorageAndCamera();
        HomeActivity home = home();
        click(home, R.id.lin_take_cartoon);
        // Item 1 of the selector leads to the gallery pick answered below; the last test uses item
        // 0 for the camera.
        waitFor(ItemSelectorView::isshow);
        later(100);
        ((AutoSizeListView) ItemSelectorView.getInstance().findViewById(R.id.lv_numbers)).performItemClick(null, 1, 1);
        finishAnimations(ItemSelectorView.getInstance().getWindow().getDecorView());
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.example/1")));
        // A closed cursor shows the app queried the provider and released the cursor even though
        // the pick was refused.
        assertTrue(cursor.isClosed());
    }

    @Test
    public void cartoonFromHomeEntryWhileAuditing() throws Exception {
        // Version 28 leaves auditing on, so the result below must appear without the rewarded
        // video.
        AppServer.setUpdateVersion(28);
        grantStorageAndCamera();
        HomeActivity home = home();
        click(home, R.id.img_cartoon);
        pickFromGallery(home, photo());
        CartoonAnalyseActivity analyse = next(CartoonAnalyseActivity.class);
        analysed(analyse);
        click(analyse, R.id.btn_result);
        assertFalse(videoPlayed());
        // The result here is 64 pixels wide, unlike the 1000-pixel source of the first test.
        assertEquals(64, shown(next(CartoonResultActivity.class)).getWidth());
    }

    @Test
    public void cartoonOfNoImageShowsNoFaceAndCloses() throws Exception {
        // A file named .jpg that holds only text, so it decodes to no picture.
        File text = File.createTempFile("face", ".jpg");
        try (FileWriter writer = new FileWriter(text)) {
            writer.write("not a picture");
        }
        CartoonAnalyseActivity analyse = start(CartoonAnalyseActivity.class, text.getPath());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("未检测到人脸或人脸照片不清晰！请重新选择照片", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // The dialog's right button must close the analysis screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(analyse.isFinishing());
    }

    @Test
    public void cartoonOfMissingFileStaysOnScan() throws Exception {
        // The path points at no file.
        CartoonAnalyseActivity analyse = start(CartoonAnalyseActivity.class, "/sdcard/none.jpg");
        // Waits half a second of real time for any background work, then advances scheduled work
        // by 3000 ms. After that there must be no dialog, no result button and no finish.
        Thread.sleep(500);
        later(3000);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, analyse.findViewById(R.id.btn_result).getVisibility());
        assertFalse(analyse.isFinishing());
    }

    /** The largest gap between the blue and red of the picture (the photo's is 128, greying shrinks it). */
    private static int spread(Bitmap bitmap) {
        int spread = 0;
        // Samples 16 pixels along row 32, every 4 pixels from x 0 to 60. Blue is the low byte and
        // red is bits 16 to 23, so a blue-heavy pixel gives a large positive gap.
        for (int x = 0; x < 64; x += 4) {
            int pixel = bitmap.getPixel(x, 32);
            spread = Math.max(spread, (pixel & 255) - (pixel >> 16 & 255));
        }
        return spread;
    }

    private static void touch(View bar, float x) {
        // A down and an up at the same x, with y 10, act as a tap on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** Lets the compressor's thread hand the photo back. */
    private static void compressed() throws InterruptedException {
        Thread.sleep(300);
        waitFor(() -> true);
    }

    @Test
    public void ageChangeSendsTheChosenAge() throws Exception {
        grantStorageAndCamera();
        HomeActivity home = home();
        click(home, R.id.lin_change_age);
        pickFromGallery(home, photo());
        AgeCameraActivity camera = next(AgeCameraActivity.class);
        View bar = camera.findViewById(R.id.proBar);
        // A tap at the left end gives the lowest age text and a tap at the right end the highest.
        touch(bar, 0);
        assertEquals("10岁", text(camera, R.id.tv_age));
        touch(bar, bar.getWidth());
        assertEquals("80岁", text(camera, R.id.tv_age));
        compressed();
        click(camera, R.id.btn_result);
        waitFor(camera::isFinishing);
        assertTrue(videoPlayed());
        // A spread under 40 means the returned picture is much greyer than the photo's 128.
        assertTrue(spread(shown(next(AgeResultActivity.class))) < 40);
    }

    @Test
    public void genderSwapNeedsAChoice() throws Exception {
        grantStorageAndCamera();
        HomeActivity home = home();
        click(home, R.id.lin_change_sex);
        pickFromGallery(home, photo());
        SexCameraActivity camera = next(SexCameraActivity.class);
        compressed();
        click(camera, R.id.btn_result);
        // Without a choice the button only shows this toast and does not leave the screen.
        assertEquals("请选择变换性别", toast());
        click(camera, R.id.rd1);
        click(camera, R.id.btn_result);
        waitFor(camera::isFinishing);
        // A spread above 100 means the returned picture keeps most of the photo's colour gap,
        // unlike the age result.
        assertTrue(spread(shown(next(SexResultActivity.class))) > 100);
    }

    @Test
    public void resultsReachingARebuiltHomeScreenDoNotCrashIt() throws Exception {
        // No permissions are granted in this test.
        HomeActivity home = home();
        click(home, R.id.lin_change_age);
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The system rebuilt the home screen while its prompt was open; the answers reach the new one.
        HomeActivity rebuilt = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> true);
        // Delivers all three permissions as granted (0) to the rebuilt instance, which never made
        // the request.
        rebuilt.onRequestPermissionsResult(4000, asked, new int[]{0, 0, 0});
        // The picked photo is also delivered to the rebuilt instance, which did not start the
        // picker.
        rebuilt.onActivityResult(2000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        assertFalse(rebuilt.isFinishing());
    }

    @Test
    public void firstUseAsksForPermissionThenTheCameraPhotoReachesTheScreen() throws Exception {
        HomeActivity home = home();
        click(home, R.id.lin_change_sex);
        // Nothing has been granted yet, so the click first asks for permissions, with camera
        // first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        grantStorageAndCamera();
        // Granted before the answer is delivered, so any check the screen makes afterwards sees
        // the permissions.
        home.onRequestPermissionsResult(4000, shadowOf(home).getLastRequestedPermission().requestedPermissions, new int[]{0, 0, 0});
        // Item 0 of the selector starts the camera capture that is answered below.
        waitFor(ItemSelectorView::isshow);
        later(100);
        ((AutoSizeListView) ItemSelectorView.getInstance().findViewById(R.id.lv_numbers)).performItemClick(null, 0, 0);
        finishAnimations(ItemSelectorView.getInstance().getWindow().getDecorView());
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        // The camera is told to write to EXTRA_OUTPUT. A uri whose first segment is root maps to
        // an absolute path; otherwise the rest of the path is taken as relative to external
        // storage.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        List<String> segments = output.getPathSegments();
        String path = TextUtils.join("/", segments.subList(1, segments.size()));
        // Copies the photo to that location, as the camera would have written it.
        Files.copy(photo().toPath(), ("root".equals(segments.get(0)) ? new File("/" + path) : new File(Environment.getExternalStorageDirectory(), path)).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data because the picture is in the output file.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        File shot = new File(next(SexCameraActivity.class).getIntent().getStringExtra("file"));
        // The screen must be handed the non-empty file at the camera's output path.
        assertTrue(shot.length() > 0);
    }
}
