/*
 * Provides a base frame layout that, in its constructor, creates a loading dialog, inflates the
 * subclass layout into itself and binds its views with ButterKnife. onLoad is posted to run later;
 * it sets the loaded flag and runs the tasks queued through runWithLoaded, and tasks added after
 * that run at once. Touches on the view hide the keyboard of the activity returned by
 * SytActivityManager.lastOrDefault. onPause, onResume and onDestroy are not View callbacks: the
 * owner calls them, they pass on to SytViewManager, and onDestroy also unbinds the views.
 */
package com.zl.cartoon.common;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrimex.utils.AlertDialogManager;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends FrameLayout {
    protected View rootView;
    protected Unbinder unbinder;
    public Dialog mLoading;
    /**
     * Turns true only in onLoad; until then runWithLoaded only queues.
     */
    private boolean loaded = false;
    /**
     * Tasks waiting for onLoad; the list is drained in checkAndRun.
     */
    private List<Runnable> runnableWithLoaded = new ArrayList<>();

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoading = AlertDialogManager.createLoadingDialog(context);

        // Runs inside the super constructor call of any subclass, before subclass fields are
        // initialised, so getContentView must return a layout id without reading instance state.
        setContent();
        initViews();

        // Posting moves onLoad to a later turn of the UI message loop, after the subclass
        // constructor has finished.
        post(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        });
    }

    protected void initViews() {

    }

    private void checkAndRun() {
        if (!loaded) {
            return;
        }
        // Tasks run in the order they were queued. Each is removed before it runs, so a task that
        // queues another does not run itself again.
        while (runnableWithLoaded.size() > 0) {
            runnableWithLoaded.remove(0).run();
        }
    }

    public void onDestroy() {
        // unbinder is set in the constructor, so it is present here.
        unbinder.unbind();

        SytViewManager.onDestroy(this);
    }

    /**
     * A subclass that overrides onLoad must call super, or queued tasks never run.
     */
    protected void onLoad() {
        loaded = true;
        checkAndRun();
    }

    public void onPause() {

        SytViewManager.onPause(this);
    }

    public void onResume() {
        SytViewManager.onResume(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The result of super is returned unchanged, so hiding the keyboard does not change
        // whether the touch is consumed.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());

        return super.onTouchEvent(event);
    }

    /**
     * Example: before onLoad, calls with A then B queue both, and onLoad runs A then B; after
     * onLoad a call adds its task and runs it at once.
     */
    public void runWithLoaded(Runnable runnable) {
        runnableWithLoaded.add(runnable);
        checkAndRun();
    }


    public void showWaiting() {
        mLoading.show();
    }

    public void hideWaiting() {
        mLoading.dismiss();
    }

    protected abstract int getContentView();

    private void setContent() {

        // With attachToRoot true, the layout becomes a child of this view and inflate returns this
        // view, so rootView is the BaseView itself.
        rootView = LayoutInflater.from(getContext()).inflate(getContentView(), this, true);

        unbinder = ButterKnife.bind(this, rootView);
    }
}
