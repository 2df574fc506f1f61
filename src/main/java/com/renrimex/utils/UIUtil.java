/*
 * Static UI helpers: unit conversion by display density, resource lookup, showing and hiding the
 * soft keyboard, and editing layout params. Helpers that take no Context go through
 * BaseApplication.getApp(), so they need the Application's onCreate to have run first.
 */
package com.renrimex.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renrimex.BaseApplication;

/**
 * setLayoutSize/setLayoutHeight take dp; setLayoutWidth/setLayoutMargin take px.
 */
public class UIUtil {

    public static Context getAppContext() {
        return BaseApplication.getApp();
    }

    /**
     * Pixels per dp. For example, 3.0 means 1 dp is 3 px.
     */
    private static float density() {
        return BaseApplication.getApp().getResources().getDisplayMetrics().density;
    }

    public static void hideKeyboard(Activity activity) {
        // A null activity is ignored.
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the decor view's window token still points the hide request
            // at this window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may decline.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest integer. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * density() + 0.5f);
    }

    public static int px2dp(int px) {
        // Uses the same rounding. For example, 100 px at density 3 gives 33.33 + 0.5, which
        // becomes 33.
        return (int) (px / density() + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        // scaledDensity includes the user's font scale, so the result grows with the system
        // text-size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getApp(), colorRes);
    }

    /**
     * The dimension in px.
     */
    public static int getDimen(int dimenRes) {
        // getDimensionPixelSize rounds the value to a whole pixel.
        return BaseApplication.getApp().getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * The dimension in dp.
     */
    public static float getDimenDp(int dimenRes) {
        // getDimension returns unrounded pixels, and dividing by density converts them to dp. For
        // example, 48 px at density 3 is 16.
        return BaseApplication.getApp().getResources().getDimension(dimenRes) / density();
    }

    public static String getString(int stringRes) {
        return BaseApplication.getApp().getString(stringRes);
    }

    private static ViewGroup.LayoutParams params(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params gets a new wrap_content pair. It only takes effect through the
        // setLayoutParams call in each caller.
        return params != null ? params : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void setLayoutSize(View view, float widthDp, float heightDp) {
        ViewGroup.LayoutParams params = params(view);
        params.width = dp2px(widthDp);
        // Both sides are converted from dp, unlike setLayoutWidth, which takes pixels as given.
        params.height = dp2px(heightDp);
        view.setLayoutParams(params);
    }

    public static void setLayoutHeight(View view, float heightDp) {
        ViewGroup.LayoutParams params = params(view);
        params.height = dp2px(heightDp);
        view.setLayoutParams(params);
    }

    public static void setLayoutHeightResource(View view, int dimenRes) {
        ViewGroup.LayoutParams params = params(view);
        params.height = getDimen(dimenRes);
        view.setLayoutParams(params);
    }

    public static void setLayoutWidth(View view, int widthPx) {
        ViewGroup.LayoutParams params = params(view);
        params.width = widthPx;
        view.setLayoutParams(params);
    }

    /**
     * Margins in px; a null margin keeps its current value.
     */
    public static void setLayoutMargin(View view, Integer left, Integer top, Integer right, Integer bottom) {
        // The view must already hold MarginLayoutParams; null or plain LayoutParams fail at this
        // line.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // For example, (null, 8, null, null) on margins 4, 4, 4, 4 gives 4, 8, 4, 4.
        margins.setMargins(left != null ? left : margins.leftMargin, top != null ? top : margins.topMargin,
                right != null ? right : margins.rightMargin, bottom != null ? bottom : margins.bottomMargin);
        // Assigning the params again makes the view request a new layout.
        view.setLayoutParams(margins);
    }
}
