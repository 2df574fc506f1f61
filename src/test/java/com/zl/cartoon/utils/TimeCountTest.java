/*
 * Checks the code button's countdown on LoginActivity: after a code is requested the button is
 * disabled and counts down, and once the time runs out it is enabled again with its retry label.
 */
package com.zl.cartoon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.module.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TimeCountTest extends AppTest {

    @Test
    public void codeButtonCountsDownThenComesBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800138000");
        click(login, R.id.tv_get_code);
        // Waits until the request has disabled the button, which is when the countdown starts.
        waitFor(() -> !login.findViewById(R.id.tv_get_code).isEnabled());
        later(30000);
        // 30 s in, the label shows 29 seconds left and the button is still disabled.
        assertEquals("29秒后重新获取", text(login, R.id.tv_get_code));
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        later(30000);
        // After 60 s in all the countdown has ended, and the retry label and enabled button are
        // back.
        assertEquals("重新获取验证码", text(login, R.id.tv_get_code));
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());
    }
}
