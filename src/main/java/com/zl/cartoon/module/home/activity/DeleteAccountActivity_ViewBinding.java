/*
 * Binds DeleteAccountActivity to its layout in ButterKnife's pattern. The constructor finds the
 * delete button and attaches a debouncing listener that calls the activity's onClick. unbind
 * detaches that listener and may run only once.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class DeleteAccountActivity_ViewBinding  implements Unbinder {
    private DeleteAccountActivity target;

    private View btnDeleteView;

    @UiThread
    public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
        // The window's decor view is the search root, so the layout must be inflated before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
        btnDeleteView = view;
        // Debouncing drops rapid repeat taps, so one burst of taps opens one confirmation dialog.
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
        DeleteAccountActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
