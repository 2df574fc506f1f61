/*
 * Checks that saving a cartoon result writes exactly one decodable image into DCIM/cartoon. The
 * test photo's bytes are Base64-encoded into a CartoonInfoModel, CartoonResultActivity is opened
 * with it, and the download button is tapped.
 */
package com.zl.cartoon.utils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.module.home.activity.CartoonResultActivity;
import com.zl.cartoon.module.home.model.CartoonInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class FileUtilsTest extends AppTest {

    @Test
    public void savedResultIsAJpegInTheGallery() throws Exception {
        grantStorageAndCamera();
        CartoonInfoModel result = new CartoonInfoModel();
        // The result screen takes the image as a Base64 string, so the photo's raw file bytes are
        // encoded here.
        result.setResultImage(Base64.encodeToString(Files.readAllBytes(photo().toPath()), Base64.DEFAULT));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonResultActivity.class).putExtra("cartoonInfoModel", result);
        CartoonResultActivity screen = Robolectric.buildActivity(CartoonResultActivity.class, intent).setup().get();
        click(screen, R.id.lin_down);
        File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "cartoon");
        // The file is only looked for after the success toast appears.
        waitFor(() -> "保存成功！".equals(toast()));
        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);
        // A bitmap of width 64 decodes from the saved file, so it holds image data and not an
        // empty or broken file.
        assertEquals(64, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }
}
