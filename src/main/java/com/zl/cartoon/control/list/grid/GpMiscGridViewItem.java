/*
 * A list item view that hosts a subclass-supplied content layout and, when editable, lets the user
 * drag that content left to reveal a row of red command buttons behind it. dispatchTouchEvent
 * detects horizontal drags, shifts the content by its left margin and stops the parent from
 * intercepting. On release, checkShowOrHide picks either a fling or a half-width snap, and
 * ScrollAnim animates the margin to fully open or fully closed. Subclasses supply the layout
 * through getContentView and render each item through updateData, which setData calls after
 * storing the item that the click and long-click callbacks report. Call onDestroy to release the
 * ButterKnife binding.
 */
package com.zl.cartoon.control.list.grid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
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
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.common.SytViewManager;
import com.zl.cartoon.utils.GestureUtil;
import com.zl.cartoon.utils.LogUtil;

/**
 * T is the item type held in data and passed to the listener callbacks.
 */
public abstract class GpMiscGridViewItem<T> extends FrameLayout {
    /**
     * Upper bound, in milliseconds, on every open or close animation; a slow release scales this
     * by the fraction of the row still to travel.
     */
    private static final int ANIM_DURATION = 300;
    private View viewTopLine;
    private View viewBottomLine;
    private LinearLayout container;
    private LinearLayout cmdBtnContainer;
    private FrameLayout contentContainer;
    private GpMiscGridViewItemListener<T> listener;
    protected View rootView;
    private Unbinder unbinder;
    private T data;
    private boolean editable;      // 是否编辑模式（显示侧滑菜单）
    private Point pointDown;       // 触摸点
    private Point pointPrev;       // 当前点的前一个点，用于计算滑动速度
    private Point pointCurrent;
    /**
     * Content X at the moment a drag begins; the drag offset is added to it so a drag that starts
     * from the open state continues from there instead of jumping back to zero.
     */
    private int downX;
    /**
     * Timestamps of pointPrev and pointCurrent in milliseconds, used only for the release
     * velocity.
     */
    private long prevTime;
    private long currentTime;

    private boolean moving = false;  // 是否在滑动中
    private boolean canMoving = true;  // 是否允许滑动（手势处理），每次手势判断一次
    /**
     * Views are built during construction, so a subclass's getContentView runs before the
     * subclass's own field initializers and must not depend on them.
     */
    public GpMiscGridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context, attrs);
    }

    /**
     * Decides on release whether the buttons end open or closed, using only the last two move
     * samples to measure speed.
     */
    private void checkShowOrHide() {
        if (pointCurrent == null) return;
        if (pointPrev == null) return;

        // Velocity in px/s from the last sample step, then converted to dp/s; for example, 12 px
        // over 20 ms gives 600 px/s.
        double dis = pointCurrent.x - pointPrev.x;

        long time = currentTime - prevTime;

        double velocityX = dis / ((double)time / (double)1000);

        velocityX = UIUtil.px2dp((int)velocityX);

        LogUtil.d("FLING", "velocityX:" + velocityX);

        // A fling faster than 100 dp/s wins regardless of position: rightward closes, leftward
        // opens, and the speed sets the animation length.
        if (Math.abs(velocityX) > 100) {
            if (velocityX > 0) {
                this.hideCmdButtons(Math.abs(velocityX));
            } else {
                this.showCmdButtons(Math.abs(velocityX));
            }

            return;
        }

        // A slow release snaps by position: with a 200 px button row, content at X = -120 has
        // passed the halfway mark of 100 and opens, while content at -80 closes.
        if (-contentContainer.getX() > cmdBtnContainer.getWidth() / 2) {
            this.showCmdButtons(0);
        } else {
            this.hideCmdButtons(0);
        }
    }

    public void cancelEditing() {
        this.hideCmdButtons(0);
    }

    public boolean isEditing() {
        // True only when resting exactly at the open position; the non-zero check keeps a
        // zero-width row from counting as open, and a drag in progress never counts.
        return contentContainer.getX() != 0 && contentContainer.getX() == (-cmdBtnContainer.getWidth()) && !this.moving;
    }

    private void clearCmdButtons() {
        cmdBtnContainer.removeAllViews();
    }

    /**
     * Appends one button after those already present; it fills the row's full height and is as
     * wide as its text plus 15 dp of padding on each side.
     */
    private void createCmdButton(String text, final int btnIdx, final int itemIdx) {
        Button btn = new Button(this.getContext());

        btn.setBackgroundColor(Color.RED);
        btn.setTextColor(Color.WHITE);
        btn.setText(text);

        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
            }
        });

        int margin = UIUtil.dp2px(15);

        btn.setPadding(margin, 0, margin, 0);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        cmdBtnContainer.addView(btn, layoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev)
    {
        LogUtil.d("MISC", "onTouchEvent:"+ ev.getAction());

        // When not editable, the event passes straight through and no drag tracking happens.
        if (editable) {
            LogUtil.d("MISC", "onTouchEvent1");
            Point pointMove = new Point(ev.getX(), ev.getY());

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.pointDown = pointMove;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The drag starts at most once per gesture; pointDown moves to this point so
                    // the content follows from here and does not jump by the 10 px slop.
                    if (!this.moving && this.isMoving(pointMove)) {
                        this.moving = true;
                        this.downX = (int) this.contentContainer.getX();
                        this.pointDown = pointMove;

                        this.showCmdButtonsContainer();

                        // Keeps the parent from intercepting the rest of this horizontal gesture.
                        this.setParentInterceptTouchEvent(true);
                    }

                    if (this.moving) {
                        // Shifts the samples so the previous move stays available for the release
                        // velocity.
                        this.pointPrev = this.pointCurrent;
                        this.prevTime = this.currentTime;
                        this.pointCurrent = pointMove;
                        this.currentTime = System.currentTimeMillis();
                        this.updateContainerX();
                    }
                    // Children still receive the move, but this view reports it as handled.
                    super.dispatchTouchEvent(ev);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (this.moving) {
                        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                            LogUtil.d("TC", "=====11111111111-------------------------");
                        } else {
                            LogUtil.d("TC", "=====22222222222-------------------------");
                        }

                        // The release point becomes the final sample, so the velocity spans the
                        // last move and the release.
                        this.pointCurrent = pointMove;
                        this.currentTime = System.currentTimeMillis();

                        this.updateContainerX();

                        this.checkShowOrHide();
                    }

                    // Resets per-gesture state so the next gesture may start a new horizontal drag
                    // and the parent may intercept again.
                    this.moving = false;
                    this.canMoving = true;

                    this.setParentInterceptTouchEvent(false);
                    break;
            }
            super.dispatchTouchEvent(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Animates the content back to X = 0 and hides the buttons once it lands.
     */
    private void hideCmdButtons(double velocityX) {
        int containerX = (int) this.contentContainer.getX();

        double hideWidth = this.cmdBtnContainer.getWidth();

        Animation anim = new ScrollAnim(containerX, 0);

        anim.setInterpolator(new DecelerateInterpolator());

        int duration;

        // Without a velocity, the time scales with the distance left: 100 px of a 200 px row takes
        // 150 ms. With a velocity, it is distance over speed per millisecond, so 100 / (500 /
        // 1000) gives 200 ms. Either way the result is held between 60 and 300 ms.
        if (velocityX == 0) {
            duration = (int) ((double) Math.abs(containerX) / hideWidth * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        } else {
            duration = (int) ((double) Math.abs(containerX) / (velocityX / (double) 1000));
        }

        if (duration <= 60) {
            duration = 60;
        }

        anim.setDuration(duration > ANIM_DURATION ? ANIM_DURATION : duration);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // The row is hidden only after the slide finishes, so it stays visible behind the
                // closing content.
                cmdBtnContainer.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });

        // Cancels any running slide first, so an open and a close never drive the margin at the
        // same time.
        this.contentContainer.clearAnimation();
        this.contentContainer.startAnimation(anim);
    }

    /**
     * Fixes the content at screen width, so changing its left margin moves it rather than resizing
     * it.
     */
    private void initContentContainer() {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) contentContainer.getLayoutParams();

        layoutParams.width = PhoneState.getScreenSize().width;

        contentContainer.setLayoutParams(layoutParams);
    }

    public void onDestroy() {
        // Releases the ButterKnife binding made in initViews before notifying SytViewManager.
        unbinder.unbind();
        SytViewManager.onDestroy(this);
    }

    protected abstract int getContentView();

    /**
     * Once vertical travel exceeds horizontal travel, horizontal dragging is locked out for the
     * rest of the gesture. Otherwise a drag starts only when horizontal travel beats vertical
     * travel by more than 10 px; for example, dx 15 and dy 3 gives 12.
     */
    private boolean isMoving(Point point) {
        if (!this.canMoving) {
            return false;
        }

        if (Math.abs(point.y-this.pointDown.y) > Math.abs(point.x - this.pointDown.x)) {
            this.canMoving = false;
            return false;
        }

        return Math.abs(point.x-this.pointDown.x) - Math.abs(point.y - this.pointDown.y) > 10;
    }

    protected void initViews(Context context, AttributeSet attrs) {
        setClickable(true);
        setFocusableInTouchMode(true);

        // The shared frame is attached directly to this view, and the subclass layout is then
        // inflated into its content slot.
        rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_misc_list_view, this, true);

        container = this.findViewById(R.id.container);
        cmdBtnContainer = this.findViewById(R.id.cmd_button_container);
        contentContainer = this.findViewById(R.id.content_container);
        viewTopLine = this.findViewById(R.id.view_top_line);
        viewBottomLine = this.findViewById(R.id.view_bottom_line);

        // Inflated with no parent, so the XML layout attributes on the content's root are not
        // applied.
        contentContainer.addView(View.inflate(BaseApplication.getApp(), this.getContentView(), null));

        this.initContentContainer();

        // Binding runs after the content is inflated, so annotated subclass fields can find views
        // inside it.
        unbinder = ButterKnife.bind(this, rootView);

        // Gesture type 0 reports a click and type 2 a long click, each with the current data;
        // nothing is reported while no listener is set.
        GestureUtil.attachGesture(this, new Action1<Integer>() {
            @Override
            public void run(final Integer type) {
                if (type == 0) {
                    if (listener != null) {
                        listener.onClick(data);
                    }
                } else if (type == 1) {
                    // gesture type 1 is ignored
                } else if (type == 2) {
                    if (listener != null) {
                        listener.onLongClick(data);
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Hides the soft keyboard of the activity returned by SytActivityManager.lastOrDefault
        // before normal handling.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());

        return super.onTouchEvent(event);
    }

    /**
     * Snaps closed at once, with no animation and no velocity logic.
     */
    public void reset() {
        this.setContainerX(0);
        cmdBtnContainer.setVisibility(GONE);
    }

    public void setBottomLineVisibility(boolean bottomLineVisibility) {
        this.viewBottomLine.setVisibility(bottomLineVisibility ? VISIBLE : GONE);
    }

    /**
     * Arguments are in dp and are converted to pixels.
     */
    protected void setContainerPadding(int left, int top, int right, int bottom) {
        container.setPadding(UIUtil.dp2px(left), UIUtil.dp2px(top), UIUtil.dp2px(right), UIUtil.dp2px(bottom));
    }

    protected abstract void updateData(T data, int position);

    public void setData(T data, int position) {
        // Stored before updateData so the gesture callbacks report the new item.
        this.data = data;

        this.updateData(data, position);
    }

    /**
     * Replaces the whole button row with one button per string, in array order.
     */
    public void setEditButtons(String[] buttons, int itemIdx) {
        this.clearCmdButtons();

        for (int i=0; i<buttons.length; i++) {
            this.createCmdButton(buttons[i], i, itemIdx);
        }
    }

    public void setEditable(final boolean editable) {
        this.editable = editable;
    }

    private void setContainerX(int x) {
        // Position is expressed as a left margin, so each call triggers a new layout pass.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) contentContainer.getLayoutParams();

        layoutParams.leftMargin = x;

        contentContainer.setLayoutParams(layoutParams);
    }

    /**
     * Passing true stops the parent from intercepting further events of this gesture; passing
     * false restores normal interception.
     */
    private void setParentInterceptTouchEvent(boolean intercept) {
        ViewParent viewParent = this.getParent();
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(intercept);
        }
    }

    public void setListener(final GpMiscGridViewItemListener<T> listener) {
        this.listener = listener;
    }

    public void setTopLineVisibility(boolean topLineVisibility) {
        this.viewTopLine.setVisibility(topLineVisibility ? VISIBLE : GONE);
    }

    /**
     * Animates the content to minus the row width and leaves the row visible. The duration follows
     * the hideCmdButtons rule over the distance still to go: from -120 with a 200 px row, the 80
     * px left gives 120 ms.
     */
    private void showCmdButtons(double velocityX) {
        int containerX = (int) this.contentContainer.getX();

        double hideWidth = this.cmdBtnContainer.getWidth();

        Animation anim = new ScrollAnim(containerX, (int) (-hideWidth));

        anim.setInterpolator(new DecelerateInterpolator());

        int duration;

        if (velocityX == 0) {
            duration = (int) (Math.abs(-containerX-hideWidth) / hideWidth * ANIM_DURATION);
            LogUtil.d("ANIM", "duration"+duration);
        } else {
            duration = (int) (Math.abs(-containerX-hideWidth) / (velocityX / 1000.0));
        }

        if (duration <= 60) {
            duration = 60;
        }

        anim.setDuration(duration > ANIM_DURATION ? ANIM_DURATION : duration);

        this.contentContainer.clearAnimation();
        this.contentContainer.startAnimation(anim);
    }

    /**
     * Makes the row visible and as tall as the content before it can be uncovered.
     */
    private void showCmdButtonsContainer() {
        this.cmdBtnContainer.setVisibility(VISIBLE);

        ViewGroup.LayoutParams layoutParams = cmdBtnContainer.getLayoutParams();

        layoutParams.height = this.contentContainer.getHeight();

        cmdBtnContainer.setLayoutParams(layoutParams);
    }

    private void updateContainerX() {
        // Content X follows the finger from where the drag began: from an open position of -200
        // px, a 50 px drag to the right gives -150.
        int x = (int) (this.downX + this.pointCurrent.x - this.pointDown.x);

        // Dragging right past the resting position is clamped to 0.
        if (x > 0) {
            LogUtil.d("FIX", "FIX X:" + x);

            x = 0;
        }

        this.setContainerX(x);
    }

    public T getData() {
        return this.data;
    }

    public boolean getEditable() {
        return editable;
    }

    public GpMiscGridViewItemListener<T> getListener() {
        return this.listener;
    }

    public interface GpMiscGridViewItemListener<T1> {
        void onClick(T1 data);

        void onLongClick(T1 data);
    }

    /**
     * Moves the content by rewriting its left margin each frame rather than through the
     * transformation matrix; as an inner class it calls the outer setContainerX.
     */
    class ScrollAnim extends Animation {
        private int beginX;
        private int endX;

        public ScrollAnim(int beginX, int endX) {
            this.beginX = beginX;
            this.endX = endX;
        }

        @Override
        protected void applyTransformation(final float interpolatedTime, final Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Linear in interpolated time, which the decelerate interpolator has already shaped:
            // from -120 to -200, the halfway point gives -160.
            int x = (int) (this.beginX + (this.endX - this.beginX) * interpolatedTime);

            setContainerX(x);
        }
    }  // end ScrollAnim
}
