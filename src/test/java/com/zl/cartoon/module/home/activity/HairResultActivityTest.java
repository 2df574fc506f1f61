/*
 * A Robolectric test of HairResultActivity's report. The activity starts with an intent carrying
 * hair and color image paths, a FaceShapeInfoModel, a photo path, age, beauty score and sex. The
 * test checks the shown sex, age and face-shape texts and waits for the images to load. It then
 * saves the report with storage granted, waiting for the success toast and for
 * SaveShareTest.savingThreadEnds. Finally it shares the report, expecting WXEntryActivity to start
 * with a SendMessageToWX.Resp response.
 */
package com.zl.cartoon.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.module.home.SaveShareTest;
import com.zl.cartoon.module.home.model.FaceShapeInfoModel;
import com.zl.cartoon.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class HairResultActivityTest extends AppTest {

    @Test
    public void reportSavedAndShared() throws Exception {
        FaceShapeInfoModel shape = new FaceShapeInfoModel();
        shape.setFaceShape("圆脸");
        shape.setAnalysis("圆脸女生适合有层次的中长发和侧分，避免齐刘海。");
        // The lists are ArrayLists because putExtra accepts them as Serializable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HairResultActivity.class)
                .putExtra("hair", new ArrayList<>(Arrays.asList("hair/f_round_1.png", "hair/f_round_2.png", "hair/f_round_3.png")))
                .putExtra("color", new ArrayList<>(Arrays.asList("color/black.png", "color/honey.png")))
                .putExtra("faceShapeInfoModel", shape)
                .putExtra("file", photo().getPath())
                .putExtra("age", "25")
                .putExtra("beauty", "88")
                .putExtra("sex", "female");
        HairResultActivity report = Robolectric.buildActivity(HairResultActivity.class, intent).setup().get();
        // The sex extra "female" is shown as 女, and the face shape is shown after a label prefix
        // while the analysis text appears unchanged.
        assertEquals("女", text(report, R.id.tv_sex));
        assertEquals("25", text(report, R.id.tv_age));
        assertEquals("脸型类别：圆脸", text(report, R.id.tv_face_shape));
        assertEquals("圆脸女生适合有层次的中长发和侧分，避免齐刘海。", text(report, R.id.tv_face_shape_detail));
        // Waiting on img_hair_3 and img_color_2 covers the last of the three hair paths and the
        // last of the two color paths passed in.
        waitForImage(report.findViewById(R.id.img_hair_3));
        waitForImage(report.findViewById(R.id.img_color_2));

        // Storage is granted before the save tap, so saving runs with the permission in place.
        grantStorageAndCamera();
        click(report, R.id.lin_down);
        waitFor(() -> "保存成功！".equals(toast()));
        // Sharing starts only after the saving thread has ended.
        SaveShareTest.savingThreadEnds(report);

        click(report, R.id.lin_share);
        // The share starts its activity asynchronously, so the test waits for a recorded start
        // before reading it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), shared.getComponent().getClassName());
        assertTrue(shared.getSerializableExtra("response") instanceof SendMessageToWX.Resp);
    }
}
