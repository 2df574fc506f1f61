package com.zl.cartoon.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrimex.utils.AlertDialogManager;
import com.renrimex.utils.PhoneState;
import com.zl.cartoon.R;

/**
 * Base of every screen: a status-bar strip and a title bar (left button, title, right button,
 * divider) above the layout from getContentView(). The window draws under the status bar, so the
 * strip stands in for the status bar background and hideStatus lets the content reach the top.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Taps closer together than this count as a double tap in isNoDoubleClick.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private View viewStatus;
    private View linToolbar;
    private View relToolbar;
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private View viewLine;
    private FrameLayout flContent;

    private Dialog mLoading;
    private Unbinder unbinder;
    private long lastClickTime = 0;
    private int usableHeightPrevious;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        viewStatus = findViewById(R.id.view_base_status);
        linToolbar = findViewById(R.id.lin_base_toolbar);
        relToolbar = findViewById(R.id.rel_base_toolbar);
        tvLeft = findViewById(R.id.tv_base_left);
        tvTitle = findViewById(R.id.tv_base_title);
        tvRight = findViewById(R.id.tv_base_right);
        viewLine = findViewById(R.id.view_base_line);
        flContent = findViewById(R.id.fl_base_content);

        // The title-bar buttons get their own listeners, so a subclass onClick never sees them.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftBtnClick(v);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightBtnClick(v);
            }
        });

        LayoutInflater.from(this).inflate(getContentView(), flContent, true);

        initStatusBar();
        setLeftBtn(R.mipmap.btn_back_black);
        mLoading = AlertDialogManager.createLoadingDialog(this);

        // The *_ViewBinding classes look the ids up from the decor view, so the content must be
        // in place first. The title bar ids are unique, so they never shadow a content id.
        unbinder = ButterKnife.bind(this);
        // lastOrDefault() is the context of every dialog and screen start.
        SytActivityManager.addActivity(this);

        initViews();
    }

    protected abstract int getContentView();

    protected void initViews() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen in front becomes the newest entry again, e.g. when the screen above it
        // finishes but is not destroyed yet.
        SytActivityManager.removeActivity(this);
        SytActivityManager.addActivity(this);
        SytViewManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SytViewManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        SytActivityManager.removeActivity(this);
        mLoading.dismiss();
        SytViewManager.onDestroy(this);
        unbinder.unbind();
        super.onDestroy();
    }

    //region 标题栏
    public void setTitle(String title) {
        tvTitle.setText(title);
        super.setTitle(title);
    }

    /**
     * @param colorRes R.color id
     */
    @Override
    public void setTitleColor(int colorRes) {
        tvTitle.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * @param drawableRes R.mipmap/R.drawable id, 0 hides the button
     */
    public void setLeftBtn(int drawableRes) {
        setImageButton(tvLeft, drawableRes);
    }

    /**
     * @param text null hides the button
     */
    public void setLeftBtn(String text) {
        setTextButton(tvLeft, text);
    }

    public void setRightBtn(int drawableRes) {
        setImageButton(tvRight, drawableRes);
    }

    public void setRightBtn(String text) {
        setTextButton(tvRight, text);
    }

    public void setRightColor(int colorRes) {
        tvRight.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    private void setImageButton(TextView button, int drawableRes) {
        if (drawableRes == 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText("");
        button.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        button.setVisibility(View.VISIBLE);
    }

    private void setTextButton(TextView button, String text) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * 默认返回
     */
    protected void onLeftBtnClick(View v) {
        finish();
    }

    protected void onRightBtnClick(View v) {

    }

    public void showToolbar() {
        linToolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        linToolbar.setVisibility(View.GONE);
    }

    /**
     * Divider under the title bar.
     */
    public void showLine(boolean show) {
        viewLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * @param lightMode true for a light bar (dark title and buttons), false for white ones
     */
    public void setToolbarColor(int colorRes, boolean lightMode) {
        relToolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        int textColor = ContextCompat.getColor(this, lightMode ? R.color.base_title_text : R.color.base_title_text_light);
        tvTitle.setTextColor(textColor);
        tvLeft.setTextColor(textColor);
        tvRight.setTextColor(textColor);
    }
    //endregion

    //region 状态栏
    private void initStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup.LayoutParams params = viewStatus.getLayoutParams();
        params.height = PhoneState.getStatusBarHeight(this);
        viewStatus.setLayoutParams(params);
        setLightMode();
    }

    public void showStatus() {
        viewStatus.setVisibility(View.VISIBLE);
    }

    public void hideStatus() {
        viewStatus.setVisibility(View.GONE);
    }

    /**
     * White status bar with dark icons.
     */
    public void setLightMode() {
        setLightMode(R.color.base_status_bg);
    }

    /**
     * Status bar in the given colour with dark icons.
     */
    public void setLightMode(int colorRes) {
        setCustomStatusColor(colorRes, true);
    }

    /**
     * Status bar in the given colour with light icons.
     */
    public void setDarkMode(int colorRes) {
        setCustomStatusColor(colorRes, false);
    }

    /**
     * @param lightMode true for dark status icons (a light colour), false for light ones
     */
    public void setCustomStatusColor(int colorRes, boolean lightMode) {
        viewStatus.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (lightMode) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * For screens whose top image runs under the status bar: no strip, a fully transparent bar.
     */
    public void setTransparentForImageView() {
        viewStatus.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
    //endregion

    /**
     * With the window under the status bar, adjustResize no longer shrinks the content for the
     * keyboard. This resizes the content to the visible frame while the keyboard is up.
     */
    protected void assistActivity() {
        FrameLayout content = findViewById(android.R.id.content);
        final View childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                childOfContent.getWindowVisibleDisplayFrame(r);
                int usableHeightNow = r.bottom;
                if (usableHeightNow != usableHeightPrevious) {
                    int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
                    int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                    ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
                    // More than a quarter of the screen hidden means the keyboard is showing.
                    if (heightDifference > usableHeightSansKeyboard / 4) {
                        params.height = usableHeightNow;
                    } else {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    childOfContent.requestLayout();
                    usableHeightPrevious = usableHeightNow;
                }
            }
        });
    }

    public void showWaiting(String msg) {
        if (!isFinishing()) {
            mLoading.show();
        }
    }

    public void hideWaiting() {
        mLoading.dismiss();
    }

    /**
     * @return false when the previous accepted tap was less than a second ago
     */
    public boolean isNoDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
