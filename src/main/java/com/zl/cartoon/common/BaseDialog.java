package com.zl.cartoon.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog over the layout from getContentView(), on a transparent window without a
 * title. rootView is the root of that layout; tapping outside a panel is up to the layout and the
 * subclass.
 */
public abstract class BaseDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    protected View rootView;
    private List<DialogInterface.OnCancelListener> cancelListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // getContentView is called from the constructor, before subclass fields are initialised,
        // so it must return a constant layout. Everything below runs here, so callers can use the
        // views right after new.
        rootView = getLayoutInflater().inflate(getContentView(), null);
        setContentView(rootView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Bound before initViews, so subclasses can use their fields after super.initViews().
        View boundView = rootView;
        ButterKnife.bind(this, rootView);

        setOnCancelListener(this);
        setOnDismissListener(this);

        initViews();

        // The AlertDialogBase family replaces rootView in initViews and puts the subclass content
        // inside the new root, so the fields are bound again to the views that are shown.
        if (rootView != boundView) {
            ButterKnife.bind(this, rootView);
        }

        // Posted, so onLoad runs after this and any subclass constructor finish.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        });
    }

    protected abstract int getContentView();

    protected void initViews() {

    }

    protected void onLoad() {

    }

    /**
     * Several listeners can be added; each is told when the dialog is cancelled.
     */
    public void addOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListeners.add(listener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (DialogInterface.OnCancelListener listener : cancelListeners) {
            listener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
