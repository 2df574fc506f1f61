/*
 * Connects TakingActivity's webView field to the web_view view, found under the activity's decor
 * view or under a given root view, and clears the field again on unbind.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class TakingActivity_ViewBinding implements Unbinder {
    private TakingActivity target;

    @UiThread
    public TakingActivity_ViewBinding(TakingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakingActivity_ViewBinding(TakingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakingActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
