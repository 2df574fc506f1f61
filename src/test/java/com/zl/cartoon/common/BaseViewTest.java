/*
 * Checks that a task queued with runWithLoaded before the view is attached runs once the view is
 * shown, and that a task it queues while running runs once, right after it.
 */
package com.zl.cartoon.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.control.WaitingView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseViewTest extends AppTest {

    @Test
    public void taskQueuedByARunningTaskRunsOnceAfterIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The task is queued before setContentView, so nothing has loaded yet.
        BaseView view = new WaitingView(activity, null);
        List<String> ran = new ArrayList<>();
        view.runWithLoaded(() -> {
            ran.add("first");
            view.runWithLoaded(() -> ran.add("second"));
        });
        activity.setContentView(view);
        waitFor(() -> !ran.isEmpty());
        // Both entries are present by the time the first appears, and neither repeats.
        assertEquals(Arrays.asList("first", "second"), ran);
    }
}
