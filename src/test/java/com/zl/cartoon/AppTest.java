package com.zl.cartoon;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.renrimex.ui.control.AutoSizeListView;
import com.zl.cartoon.control.ItemSelectorView;
import com.zl.cartoon.module.launch.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.AppServer;

/**
 * Base of the job tests: the stand-in server runs on the port of the app's server_url, static
 * state the app keeps between screens is cleared, and the main looper is idled while replies come.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        AppServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        clear("com.renrimex.data.ObjectCache", "caches");
        clear("com.renrimex.data.SingletonManager", "instances");
        clear("com.zl.cartoon.common.SytActivityManager", "activities");
    }

    @After
    public void stopServer() {
        AppServer.stop();
    }

    private static void clear(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        Object value = f.get(null);
        if (value instanceof Map) {
            ((Map<?, ?>) value).clear();
        } else {
            ((Collection<?>) value).clear();
        }
    }

    /** Idles the main looper until the condition holds (replies arrive on IO threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper's clock forward (postDelayed work such as the splash's 1 s wait). */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Robolectric draws no frames, so a view animation never reaches its end by itself: run each
     * one under root to its end, which calls its listener as a frame past its end would.
     */
    protected static void finishAnimations(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        Animation animation = root.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            Transformation out = new Transformation();
            animation.getTransformation(0, out);
            animation.getTransformation(animation.computeDurationHint() + 1, out);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                finishAnimations(((ViewGroup) root).getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity the app started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("not started: " + type.getSimpleName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until Glide (which keeps its request as the view's tag) has put the fetched image into view. */
    protected static void waitForImage(ImageView view) {
        waitFor(() -> {
            Object request = view.getTag();
            return request instanceof Request && ((Request) request).isComplete();
        });
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants what the photo picker and the save jobs ask for, as a user tapping "allow" would. */
    protected static void grantStorageAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A small face photo (a real JPEG) as a gallery would hand it over. */
    protected static File photo() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, (x * 4) << 16 | (y * 4) << 8 | 0x80);
            }
        }
        File file = File.createTempFile("face", ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * With the picker's choice shown, taps 从相册选择 and answers the gallery request that
     * requester (the activity that gets the result) made with the photo.
     */
    protected static void pickFromGallery(Activity requester, File photo) {
        waitFor(ItemSelectorView::isshow);
        later(100);
        AutoSizeListView list = ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        list.performItemClick(null, 1, 1);
        finishAnimations(ItemSelectorView.getInstance().getWindow().getDecorView());
        ShadowActivity.IntentForResult request = shadowOf(requester).getNextStartedActivityForResult();
        shadowOf(requester).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }
}
