package com.zl.cartoon.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.module.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LaunchActivityTest extends AppTest {

    @Test
    public void consentThenHome() {
        LaunchActivity launch = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_right).performClick();
        later(1000);
        assertTrue(launch.isFinishing());
        HomeActivity home = next(HomeActivity.class);
        waitFor(() -> true);
        assertEquals(false, dialog.isShowing());
    }
}
