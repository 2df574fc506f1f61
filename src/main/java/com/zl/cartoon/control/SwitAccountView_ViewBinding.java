/*
 * Wires SwitAccountView's five layout fields to views found by id in a source view. The title
 * frame, title row and content frame are checked to be a FrameLayout or LinearLayout, while the
 * slider and underline are taken as plain views. Each lookup fails if its view is absent.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class SwitAccountView_ViewBinding implements Unbinder {
    private SwitAccountView target;

    @UiThread
    public SwitAccountView_ViewBinding(SwitAccountView target) {
        // Uses the target itself as the place to search.
        this(target, target);
    }

    @UiThread
    public SwitAccountView_ViewBinding(SwitAccountView target, View source) {
        this.target = target;

        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
        target.viewSlider = Utils.findRequiredView(source, R.id.view_slider, "field 'viewSlider'");
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitAccountView target = this.target;
        // A second unbind throws; otherwise every bound field is set to null, so the view no
        // longer holds those children.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flTitle = null;
        target.llTitleContainer = null;
        target.viewSlider = null;
        target.viewLine = null;
        target.flContentContainer = null;
    }
}
