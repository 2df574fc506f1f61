/*
 * Checks that a WeChat login event on LoginManager's bus closes the login screen that is open, and
 * not one already destroyed.
 */
package com.renrimex.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.module.home.event.ShareEventArg;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.activity.LoginActivity;
import com.zl.cartoon.module.login.event.TailorEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class EventBusTest extends AppTest {

    @Test
    public void weChatLoginEventReachesTheOpenLoginScreenOnly() {
        ActivityController<LoginActivity> closed = Robolectric.buildActivity(LoginActivity.class).setup();
        // The first screen is destroyed before the post, so the last assertion shows that a
        // destroyed screen no longer reacts.
        closed.pause().stop().destroy();
        LoginActivity open = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginManager.getInstance().getEventBus().post(new TailorEvent(this, new ShareEventArg(LoginManager.WeChatLogin, null)));
        assertTrue(open.isFinishing());
        assertFalse(closed.get().isFinishing());
    }
}
