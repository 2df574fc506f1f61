/*
 * Drives a first launch through consent to the home screen and prints what a user would see there.
 * Time moves in fixed steps on the main looper instead of being waited for. The printout is built
 * up in one StringBuilder and written once at the end.
 */
package com.zl.cartoon;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.zl.cartoon.module.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app as a user starts it (README: mvn -q test -Dtest=AppStart): LaunchActivity, 同意 in the
 * consent dialog, then the home screen, whose title, tabs and texts are printed.
 */
public class AppStart extends AppTest {

    @Test
    public void start() {
        launch();
        // The latest dialog is the consent dialog, and btn_right is its accepting button.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // Moves the clock past the splash screen's one-second delay so that the home screen gets
        // started.
        later(1000);
        HomeActivity home = next(HomeActivity.class);
        // Lets the home screen's posted work run before its views are read.
        later(100);
        StringBuilder out = new StringBuilder("\n==== 首页 (HomeActivity) ====\n标题: " + home.getTitle() + "\n标签:");
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        for (String tag : new String[]{"home", "news", "my"}) {
            // Each tab's indicator view is found by its tag; an empty label is printed as （空） so
            // that it still shows in the output.
            View tab = shadowOf(shadowOf(tabs).getSpecByTag(tag)).getIndicatorAsView();
            CharSequence name = ((TextView) tab.findViewById(R.id.tv_name)).getText();
            out.append(" [").append(name.length() == 0 ? "（空）" : name).append("]");
        }
        out.append("\n首页内容:\n");
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("home");
        texts(fragment.getView(), out);
        out.append("底栏中间按钮:\n");
        texts(home.findViewById(R.id.lin_take_cartoon), out);
        System.out.println(out.append("============================\n"));
    }

    /**
     * Walks the view tree depth first in child order and prints each visible TextView that has
     * text. Buttons and edit fields count too, since they are TextViews. A null view prints
     * nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
