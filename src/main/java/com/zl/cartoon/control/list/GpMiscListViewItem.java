/*
 * A list row that can slide sideways to show a strip of red command buttons, and that reports
 * taps, long presses and button presses to a listener. The shared layout holds a content area and
 * a button row, and the subclass's own layout is placed inside the content area. When the row is
 * editable, dispatchTouchEvent treats a mainly horizontal drag as a swipe and moves the content's
 * left margin with the finger. On release, checkShowOrHide uses the last two samples or the
 * distance moved to choose whether ScrollAnim slides the content to minus the button width or back
 * to zero. Subclasses supply the layout through getContentView and fill it in updateData, which
 * setData calls after storing the item.
 */
package com.zl.cartoon.control.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.ui.Point;
import com.renrimex.utils.AlertDialogManager;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.common.SytViewManager;
import com.zl.cartoon.utils.GestureUtil;
import com.zl.cartoon.utils.LogUtil;

public abstract class GpMiscListViewItem<T> extends FrameLayout {

    /**
     * Each touch that lands inside the content first asks canTouch, and a false answer makes the
     * row refuse that event. onCmd receives the index of the pressed button and the row position
     * given to setEditButtons.
     */
    public interface GpMiscListViewItemListener<T> {
        boolean canTouch(GpMiscListViewItem item);

        void onClick(T data);

        void onLongClick(T data);

        void onCmd(int nCommand, T data, int position);
    }

    /**
     * Upper limit in milliseconds for every slide, and also the time a full button-width slide
     * takes when there is no fling speed.
     */
    private static final int ANIM_DURATION = 300;

    private T data;
    private GpMiscListViewItemListener<T> listener;
    private View viewTopLine;
    private View viewBottomLine;
    private LinearLayout cmdBtnContainer;
    private FrameLayout contentContainer;

    /**
     * One loading dialog is created per row in initViews, and showWaiting and hideWaiting only
     * show or dismiss it.
     */
    public Dialog mLoading;

    //滑动相关变量
    private Point pointDown;
    /**
     * pointPrev and pointCurrent, with their times, hold the two latest move samples, and
     * checkShowOrHide turns them into a release speed.
     */
    private Point pointPrev;
    private Point pointCurrent;
    private long prevTime;
    private long currentTime;
    /**
     * Set once a drag is recognised as a swipe and cleared on up or cancel.
     */
    private boolean moving = false;
    /**
     * Cleared when the gesture turns mostly vertical, so it cannot become a swipe before the next
     * up or cancel.
     */
    private boolean canMoving = true;
    /**
     * The content's x when the swipe was recognised, and later finger offsets are added to it.
     */
    private int downX;
    private boolean editable;
    private LinearLayout container;
    protected View rootView;
    private Unbinder unbinder;

    public GpMiscListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    protected abstract int getContentView();

    protected void initViews(Context context, AttributeSet attrs) {
        setClickable(true);
        setFocusableInTouchMode(true);
        mLoading = AlertDialogManager.createLoadingDialog(context);
        // With attachToRoot set to true, inflate returns this view itself, so rootView is the row.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_misc_list_view, this, true);
        container = findViewById(R.id.container);
        cmdBtnContainer = findViewById(R.id.cmd_button_container);
        contentContainer = findViewById(R.id.content_container);
        viewTopLine = findViewById(R.id.view_top_line);
        viewBottomLine = findViewById(R.id.view_bottom_line);
        // The subclass layout is inflated without a parent and then added to the content area.
        contentContainer.addView(View.inflate(BaseApplication.getApp(), getContentView(), null));
        // Giving the content a fixed screen width means a negative left margin moves it aside
        // instead of shrinking it.
        initContentContainer();
        // 需要在内容视图加载后执行
        unbinder = ButterKnife.bind(this, rootView);
        // Listener is checked on every event because it may be set after construction, and gesture
        // codes other than 0 and 2 are ignored.
        GestureUtil.attachGesture(this, new Action1<Integer>() {
            @Override
            public void run(Integer type) {
                // 0: 单击, 2: 长按
                if (type == 0) {
                    if (listener != null) {
                        listener.onClick(data);
                    }
                }
                else if (type == 2) {
                    if (listener != null) {
                        listener.onLongClick(data);
                    }
                }
            }
        });
    }

    public void showWaiting(){
        mLoading.show();
    }

    public void hideWaiting(){
        mLoading.dismiss();
    }

    /**
     * Every call rebuilds the buttons, and each button's array index becomes its nCommand. An
     * empty array leaves the row with no buttons.
     */
    public void setEditButtons(String[] buttons, int position) {
        clearCmdButtons();
        for (int i = 0; i < buttons.length; i++) {
            createCmdButton(buttons[i], i, position);
        }
    }

    protected abstract void updateData(T data, int position);

    public void setTopLineVisibility(boolean visibility) {
        viewTopLine.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setBottomLineVisibility(boolean visibility) {
        viewBottomLine.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Values are given in dp and converted to pixels.
     */
    protected void setContainerPadding(int left, int top, int right, int bottom) {
        container.setPadding(UIUtil.dp2px(left), UIUtil.dp2px(top), UIUtil.dp2px(right), UIUtil.dp2px(bottom));
    }

    public T getData() {
        return data;
    }

    public void setListener(GpMiscListViewItemListener<T> listener) {
        this.listener = listener;
    }

    public GpMiscListViewItemListener<T> getListener() {
        return listener;
    }

    private void initContentContainer() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)contentContainer.getLayoutParams();
        layoutParams.width = PhoneState.getScreenSize().width;
        contentContainer.setLayoutParams(layoutParams);
    }

    private void clearCmdButtons() {
        cmdBtnContainer.removeAllViews();
    }

    /**
     * index and position are fixed when the button is made, while data is read when it is clicked,
     * so a reused row needs a new setEditButtons call to report the right position.
     */
    private void createCmdButton(String text, final int index, final int position) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.RED);
        button.setTextColor(Color.WHITE);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCmd(index, data, position);
                }
            }
        });
        int padding = UIUtil.dp2px(15);
        button.setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        cmdBtnContainer.addView(button, layoutParams);
    }

    /**
     * With no speed, time is the distance as a share of the button width times 300: fromX -150
     * with width 200 gives 225 ms. With a speed it is the distance divided by speed per ms: 150 at
     * 500 gives 300. The result is held between 60 and 300 ms.
     */
    private void hideCmdButtons(double velocity) {
        int fromX = (int)contentContainer.getX();
        double btnWidth = cmdBtnContainer.getWidth();
        ScrollAnim anim = new ScrollAnim(fromX, 0);
        anim.setInterpolator(new DecelerateInterpolator());
        int duration;
        if (velocity == 0) {
            duration = (int)((double)Math.abs(fromX) / btnWidth * (double)ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        }
        else {
            duration = (int)((double)Math.abs(fromX) / (velocity / 1000.0));
        }
        if (duration <= 60){
            duration = 60;
        }
        anim.setDuration(duration > ANIM_DURATION ? ANIM_DURATION : duration);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Buttons are hidden only once the content is fully back in place.
                cmdBtnContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentContainer.clearAnimation();
        contentContainer.startAnimation(anim);
    }

    /**
     * Distance left is the gap between the current offset and the button width: fromX -50 with
     * width 200 leaves 150, which gives 225 ms with no speed.
     */
    private void showCmdButtons(double velocity) {
        int fromX = (int)contentContainer.getX();
        double btnWidth = cmdBtnContainer.getWidth();
        ScrollAnim anim = new ScrollAnim(fromX, (int) -btnWidth);
        anim.setInterpolator(new DecelerateInterpolator());
        int duration;
        if (velocity == 0) {
            duration = (int)(Math.abs((double)(-fromX) - btnWidth) / btnWidth * (double)ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        }
        else {
            duration = (int)(Math.abs((double)(-fromX) - btnWidth) / (velocity / 1000.0d));
        }
        if (duration <= 60){
            duration = 60;
        }
        anim.setDuration(duration > ANIM_DURATION ? ANIM_DURATION : duration);
        contentContainer.clearAnimation();
        contentContainer.startAnimation(anim);
    }

    /**
     * Moves the content through its left margin on each frame, not with a drawing transform, so
     * getX and layout follow the animation. Example: begin -150, end 0, interpolated time 0.5
     * gives -75.
     */
    class ScrollAnim extends Animation {

        private int beginX;
        private int endX;

        public ScrollAnim(int beginX, int endX) {
            this.beginX = beginX;
            this.endX = endX;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            int x = (int)(beginX + (endX - beginX) * interpolatedTime);
            setContainerX(x);
        }
    }

    /**
     * Called when a swipe starts, so the buttons appear at the same height as the content.
     */
    private void showCmdButtonsContainer() {
        cmdBtnContainer.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = cmdBtnContainer.getLayoutParams();
        layoutParams.height = contentContainer.getHeight();
        cmdBtnContainer.setLayoutParams(layoutParams);
    }

    /**
     * Speed is pixels per second between the last two samples, converted to dp: 30 px in 20 ms
     * gives 1500 px/s. Above 100 in size, a rightward motion hides the buttons and a leftward one
     * shows them. Otherwise the buttons open if more than half their width is showing. It returns
     * early without two samples.
     */
    private void checkShowOrHide() {
        if (pointCurrent == null || pointPrev == null) {
            return;
        }
        double velocityX = (double)(pointCurrent.x - pointPrev.x) / ((double)(currentTime - prevTime) / 1000.0d);
        velocityX = UIUtil.px2dp((int)velocityX);
        LogUtil.d("FLING", "velocityX:" + velocityX);
        if (Math.abs(velocityX) > 100) {
            if (velocityX > 0) {
                hideCmdButtons(Math.abs(velocityX));
            }
            else {
                showCmdButtons(Math.abs(velocityX));
            }
        }
        else {
            if (-contentContainer.getX() > cmdBtnContainer.getWidth() / 2) {
                showCmdButtons(0);
            }
            else {
                hideCmdButtons(0);
            }
        }
    }
    /**
     * Uses this view's coordinates and the content's shifted span.
     */
    private boolean inContent(final MotionEvent event) {
        float x = event.getX();
        return x >= contentContainer.getX() && x < contentContainer.getX() + contentContainer.getWidth();
    }

    /**
     * If the listener refuses a touch, the method returns false and skips all other handling.
     * While editable it always returns true, so the row keeps the gesture, but super still passes
     * the event to children and to the gesture handler.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        Log.d("MISC", "dispatchTouchEvent");
        if (inContent(ev) && listener != null) {
            if (!listener.canTouch(this)) {
                return false;
            }
        }
        LogUtil.d("MISC", "onTouchEvent:" + ev.getAction());
        if (editable) {
            LogUtil.d("MISC", "onTouchEvent1");
            Point point = new Point(ev.getX(), ev.getY());
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Reset downX and pointDown to this point so the content does not jump by the
                    // distance already travelled, and stop the parent list from intercepting the
                    // rest of the gesture.
                    if (!moving && isMoving(point)) {
                        moving = true;
                        downX = (int)contentContainer.getX();
                        pointDown = point;
                        showCmdButtonsContainer();
                        setParentInterceptTouchEvent(true);
                    }
                    if (moving) {
                        // Shift the samples so only the two latest remain for the speed check.
                        pointPrev = pointCurrent;
                        prevTime = currentTime;
                        pointCurrent = point;
                        currentTime = System.currentTimeMillis();
                        updateContainerX();
                    }
                    super.dispatchTouchEvent(ev);
                    return true;
                case MotionEvent.ACTION_DOWN:
                    pointDown = point;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (moving) {
                        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                            LogUtil.d("TC", "=====11111111111-------------------------");
                        }
                        else {
                            LogUtil.d("TC", "=====22222222222-------------------------");
                        }
                        // Apply the final position before deciding to snap open or shut, then
                        // clear the swipe flags and let the parent intercept again.
                        pointCurrent = point;
                        currentTime = System.currentTimeMillis();
                        updateContainerX();
                        checkShowOrHide();
                    }
                    moving = false;
                    canMoving = true;
                    setParentInterceptTouchEvent(false);
                    break;
            }
            super.dispatchTouchEvent(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Every touch that reaches here hides the keyboard of the current activity.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        //当每次触摸该组件时都将输入法隐藏
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        return super.onTouchEvent(event);
    }

    private void setParentInterceptTouchEvent(boolean intercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(intercept);
        }
    }

    /**
     * Needs pointDown from ACTION_DOWN. It needs horizontal travel to beat vertical by more than
     * 10 px: dx 15 and dy 3 gives true, while dx 8 and dy 2 keeps waiting. Once vertical travel is
     * larger, swiping is locked out.
     */
    private boolean isMoving(Point movePoint) {
        if (!canMoving) {
            return false;
        }
        if (Math.abs(movePoint.y - pointDown.y) > Math.abs(movePoint.x - pointDown.x)) {
            canMoving = false;
            return false;
        }

        if (Math.abs(movePoint.x - pointDown.x) - Math.abs(movePoint.y - pointDown.y) > 10) {
            return true;
        }
        return false;
    }

    /**
     * Content may not move right of its resting place, and there is no lower limit. Example: downX
     * -200 with the finger 50 px right gives -150.
     */
    private void updateContainerX() {
        int x = (int)((double)downX + pointCurrent.x - pointDown.x);
        if (x > 0) {
            LogUtil.d("FIX", "FIX X:" + x);
            x = 0;
        }
        setContainerX(x);
    }

    private void setContainerX(int x) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)contentContainer.getLayoutParams();
        layoutParams.leftMargin = x;
        contentContainer.setLayoutParams(layoutParams);
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(final boolean editable) {
        this.editable = editable;
    }

    /**
     * True only when the content sits exactly one button width to the left and no drag is active.
     */
    public boolean isEditing() {
        return contentContainer.getX() != 0 && contentContainer.getX() == -cmdBtnContainer.getWidth() && moving == false;
    }

    public void cancelEditing() {
        hideCmdButtons(0);
    }

    public void setData(T data, int position) {
        this.data = data;
        updateData(data, position);
    }

    /**
     * Snaps back with no animation, for example when a row is reused.
     */
    public void reset() {
        setContainerX(0);
        cmdBtnContainer.setVisibility(View.GONE);
    }

    /**
     * ButterKnife bindings may be cleared only once, since a second unbind throws an exception.
     */
    public void onDestroy() {
        unbinder.unbind();
        SytViewManager.onDestroy(this);
    }

}
