/*
 * ButterKnife binding that fills GpListFooterView's five @BindView fields by id lookup in a source
 * view, and clears them again on unbind.
 */
package com.zl.cartoon.control.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class GpListFooterView_ViewBinding implements Unbinder {
    private GpListFooterView target;

    @UiThread
    public GpListFooterView_ViewBinding(GpListFooterView target) {
        // The footer is itself a View, so it serves as the source to search.
        this(target, target);
    }

    @UiThread
    public GpListFooterView_ViewBinding(GpListFooterView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from the
        // inflated layout; the AsType variants also cast to TextView or Button.
        target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
        target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
        target.viewNoMore = Utils.findRequiredView(source, R.id.view_no_more, "field 'viewNoMore'");
        target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GpListFooterView target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw here instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLoading = null;
        target.viewError = null;
        target.viewNoMore = null;
        target.tvNoMore = null;
        target.btnRetry = null;
    }
}
