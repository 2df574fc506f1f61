/*
 * Binds CartoonResultActivity to its layout in ButterKnife's pattern. The constructor looks up
 * three views and stores them in the activity's fields. It then gives the save and draw-again
 * views debouncing click listeners that route to the activity's onClick. unbind reverses all of
 * this and may run only once.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class CartoonResultActivity_ViewBinding  implements Unbinder {
    private CartoonResultActivity target;

    private View linDownView;

    private View linDrawAgainView;

    @UiThread
    public CartoonResultActivity_ViewBinding(CartoonResultActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CartoonResultActivity_ViewBinding(final CartoonResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted field name appears in that message.
        target.lin_view = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'lin_view'", LinearLayout.class);
        target.img_result = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'img_result'", ImageView.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_down, "method 'onClick'");
        linDownView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // starts one save flow rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_draw_again, "method 'onClick'");
        linDrawAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CartoonResultActivity target = this.target;
        // A second unbind throws, because target was set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lin_view = null;
        target.img_result = null;
        target.mExpressContainer = null;

        linDownView.setOnClickListener(null);
        linDownView = null;
        linDrawAgainView.setOnClickListener(null);
        linDrawAgainView = null;
    }
}
