/*
 * Wires SwitcherView's title row, slider, underline and content frame to views found by id in a
 * source view. The row and the frame are type-checked, the slider and underline are kept as plain
 * views, and all four are cleared on unbind.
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

public class SwitcherView_ViewBinding implements Unbinder {
    private SwitcherView target;

    @UiThread
    public SwitcherView_ViewBinding(SwitcherView target) {
        // The view itself serves as the root of the search.
        this(target, target);
    }

    @UiThread
    public SwitcherView_ViewBinding(SwitcherView target, View source) {
        this.target = target;

        target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
        target.viewSlider = Utils.findRequiredView(source, R.id.view_slider, "field 'viewSlider'");
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitcherView target = this.target;
        // Calling unbind again after the target was dropped throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitleContainer = null;
        target.viewSlider = null;
        target.viewLine = null;
        target.flContentContainer = null;
    }
}
