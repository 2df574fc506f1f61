/*
 * Checks that the logged-in account is kept across a simulated restart, and that setting null
 * removes it from storage as well as from memory.
 */
package com.renrimex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.model.UserInfoModel;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

public class ObjectCacheTest extends AppTest {

    @Test
    public void accountSurvivesARestartAndNullClearsIt() throws Exception {
        // The model is built from JSON, so only its name is set.
        LoginManager.getInstance().setAccount(new Gson().fromJson("{\"name\":\"小明\"}", UserInfoModel.class));
        restart();
        assertEquals("小明", LoginManager.getInstance().getAccount().getName());
        LoginManager.getInstance().setAccount(null);
        restart();
        // With no stored account, the newly made LoginManager reports that no one is logged in.
        assertFalse(LoginManager.getInstance().isLogin());
    }

    /** A new process: the caches and managers are made again and read what was stored. */
    private static void restart() throws Exception {
        // Both static maps are emptied, so neither a cached object nor a kept manager can carry
        // the account over.
        for (Field field : new Field[]{ObjectCache.class.getDeclaredField("caches"), SingletonManager.class.getDeclaredField("instances")}) {
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }
}
